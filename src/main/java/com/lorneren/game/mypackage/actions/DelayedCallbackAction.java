package com.lorneren.game.mypackage.actions;

import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import util.Callback;

/**
 * Waits delay seconds, then calls back once. A SequenceAction moves on to its next step only when
 * this one is done, and restart() lets the same step run again.
 */
public class DelayedCallbackAction extends DelayAction {
    private final Callback callback;
    private boolean called;

    public DelayedCallbackAction(Callback callback, float delay) {
        super(delay);
        this.callback = callback;
    }

    @Override
    protected boolean delegate(float delta) {
        if (!super.delegate(delta))
            return false;
        if (!called) {
            called = true;
            callback.invoke();
        }
        return true;
    }

    @Override
    public void restart() {
        super.restart();
        called = false;
    }
}
