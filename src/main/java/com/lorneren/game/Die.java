/*
 * Model for one die. It holds the face number and owns a DieView whose texture name is
 * gameAtlas/dice followed by that number. changeImage updates the number and the texture together,
 * setId changes only the number, and the size getters read straight from the view's image.
 */
package com.lorneren.game;

import app.game.GameStage;

public class Die {
    private int id;
    private final DieView view;
    public final GameStage viewStage;

    public Die(GameStage viewStage, int id) {
        this.id = id;
        // viewStage must be assigned before the view is built, because the DieView constructor
        // reads it to add the image to the stage group.
        this.viewStage = viewStage;
        view = new DieView(this, "gameAtlas/dice" + id);
    }

    public void changeImage(int id) {
        this.id = id;
        view.changeImage("gameAtlas/dice" + id);
        viewStage.getGameObjGr().addActor(view.getImage());
    }

    public float getHalfHeight() {
        return view.getImage().getHalfHeight();
    }

    public float getHalfWidth() {
        return view.getImage().getHalfWidth();
    }

    public float getHeight() {
        return view.getImage().getHeight();
    }

    public int getId() {
        return id;
    }

    public DieView getView() {
        return view;
    }

    public float getWidth() {
        return view.getImage().getWidth();
    }

    public void setId(int id) {
        this.id = id;
    }
}
