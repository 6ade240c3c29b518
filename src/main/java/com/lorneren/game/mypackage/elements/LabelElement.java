package com.lorneren.game.mypackage.elements;

import app.asset.FontAssets;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A label in the game's default font. Like TexturedImage it takes no touch, so a tap on a label
 * drawn over a button reaches the button.
 */
public class LabelElement extends Label {
    public LabelElement(CharSequence text) {
        super(text, FontAssets.DEFAULT_STYLE);
        this.setTouchable(Touchable.disabled);
    }

    public float getHalfWidth() {
        return this.getWidth() * 0.5f;
    }

    /**
     * Centres the label on the container, as TexturedImage.setContainer does.
     */
    public void setContainer(Actor container) {
        this.setPosition(container.getX() + container.getWidth() * 0.5f - this.getWidth() * 0.5f, container.getY() + container.getHeight() * 0.5f - this.getHeight() * 0.5f);
    }
}
