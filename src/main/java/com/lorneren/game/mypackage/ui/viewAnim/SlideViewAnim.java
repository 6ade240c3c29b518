/*
 * Slides a view's element and label groups up from one screen height below and back down, fading
 * the background in and out, by running prebuilt sequences on the view's group. Both sequences are
 * built once in the constructor and replayed with restart, so every showAnim and hideAnim call
 * reuses the same action objects. The hide sequence ends by calling whatever onHide callback is
 * stored.
 */
package com.lorneren.game.mypackage.ui.viewAnim;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import app.game.ScreenMetrics;
import com.lorneren.game.mypackage.actions.DelayedCallbackAction;
import com.lorneren.game.mypackage.ui.view.BaseView;
import util.Callback;

public class SlideViewAnim extends BaseViewAnim {
    private BaseView baseView;

    public SlideViewAnim(BaseView baseView) {
        this.baseView = baseView;


        this.showAction = new SequenceAction();
        this.showAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                // Parks both groups one screen height below the y of 0 that the slide-in moves
                // them to, and blocks touches while they are moving.
                baseView.getElementGr().setY(ScreenMetrics.getHeight() * -1);
                baseView.getLabelGr().setY(ScreenMetrics.getHeight() * -1);

                baseView.getElementGr().setTouchable(Touchable.disabled);
                baseView.getLabelGr().setTouchable(Touchable.disabled);

                // fadeOut(0) drops the alpha to zero at once, so the 0.3-second fade-in added
                // beside it starts from fully transparent.
                baseView.getBackGroundGr().addAction(Actions.fadeOut(0));
                baseView.getBackGroundGr().addAction(Actions.fadeIn(0.3f));
            }
        }, 0.2f));
        this.showAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                baseView.getElementGr().addAction(Actions.moveTo(0, 0, 0.5f, Interpolation.swingIn));
                baseView.getLabelGr().addAction(Actions.moveTo(0, 0, 0.5f, Interpolation.swingIn));
            }
        }, 0.4f));
        this.showAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                // Touch is turned back on only in this last step of the show sequence.
                baseView.getElementGr().setTouchable(Touchable.enabled);
                baseView.getLabelGr().setTouchable(Touchable.enabled);
            }
        }, 0));


        this.hideAction = new SequenceAction();
        this.hideAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                baseView.getElementGr().setTouchable(Touchable.disabled);
                baseView.getLabelGr().setTouchable(Touchable.disabled);

                baseView.getElementGr().addAction(Actions.moveTo(0, ScreenMetrics.getHeight() * -1, 0.5f, Interpolation.swingOut));
                baseView.getLabelGr().addAction(Actions.moveTo(0, ScreenMetrics.getHeight() * -1, 0.5f, Interpolation.swingOut));
            }
        }, 0.3f));
        this.hideAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                baseView.getBackGroundGr().addAction(Actions.fadeOut(0.2f));
            }
        }, 0.2f));
        this.hideAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                // onHide is read when this step runs, so it is the callback hideAnim(Callback)
                // stored last, and a plain hideAnim() call reuses it.
                if (onHide != null) {
                    onHide.invoke();
                }
            }
        }, 0));
    }

    @Override
    public void hideAnim() {
        // A finished SequenceAction stays at its end, so restart rewinds it and its steps before
        // it is added again; without this, a second hide would do nothing.
        hideAction.restart();
        baseView.getViewGr().addAction(hideAction);
    }

    @Override
    public void showAnim() {
        showAction.restart();
        baseView.getViewGr().addAction(showAction);
    }
}
