/*
 * Wraps the textured image of one die. Constructing it adds the image to the die's stage group at
 * once, while changeImage only swaps the texture.
 */
package com.lorneren.game;

import com.lorneren.game.mypackage.elements.TexturedImage;

public class DieView {
    private TexturedImage image;
    private final Die model;

    public DieView(Die model, String path) {
        this.model = model;
        image = new TexturedImage(path);
        model.viewStage.getGameObjGr().addActor(image);
    }

    public void changeImage(String path) {
        image.changeImage(path);
    }

    public TexturedImage getImage() {
        return image;
    }
}
