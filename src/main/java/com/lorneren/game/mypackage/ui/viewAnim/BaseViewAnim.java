/*
 * Base for show and hide view animations: subclasses build the showAction and hideAction
 * sequences, and hideAnim(Callback) stores onHide before running the subclass hide.
 */
package com.lorneren.game.mypackage.ui.viewAnim;

import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import util.Callback;

public abstract class BaseViewAnim {
    protected SequenceAction showAction;
    protected SequenceAction hideAction;

    protected Callback onHide;

    public BaseViewAnim() {
    }

    public abstract void showAnim() ;

    public void hideAnim(Callback onHide) {
        this.onHide = onHide;
        this.hideAnim();
    }

    public abstract void hideAnim();
}
