/*
 * Tweens a LabelElement's font scale from its value when the action starts to a target set
 * beforehand. It is a libGDX TemporalAction, so begin runs once on the first act and update
 * receives the already-interpolated progress.
 */
package com.lorneren.game.mypackage.actions;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.lorneren.game.mypackage.elements.LabelElement;

public class FontScaleAction extends TemporalAction {
    private float startX, startY;
    private float endX, endY;
    private LabelElement convertTarget;

    @Override
    protected void begin() {
        // A non-LabelElement target fails this cast. The start scale is read at the first act, not
        // when the action is built.
        convertTarget = (LabelElement) target;
        startX = convertTarget.getFontScaleX();
        startY = convertTarget.getFontScaleY();
    }

    public float getX () {
        return endX;
    }

    public float getY () {
        return endY;
    }

    public void setFontScale (float x, float y) {
        this.endX = x;
        this.endY = y;
    }

    public void setX (float x) {
        this.endX = x;
    }

    public void setY (float y) {
        this.endY = y;
    }

    public void setFontScale(float s) {
        this.endX = s;
        this.endY = s;
    }

    @Override
    protected void update (float percent) {
        float x, y;
        // The endpoints are assigned exactly on the first and last frames. In between, for
        // example, a start of 1, an end of 0.5 and a percent of 0.4 give 0.8.
        if (percent == 0) {
            x = startX;
            y = startY;
        } else if (percent == 1) {
            x = endX;
            y = endY;
        } else {
            x = startX + (endX - startX) * percent;
            y = startY + (endY - startY) * percent;
        }

        convertTarget.setFontScale(x, y);
    }
}
