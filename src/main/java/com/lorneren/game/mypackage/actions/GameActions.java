/*
 * Extends libGDX Actions with UI tween helpers: a pooled font-scale factory, an integer count-up
 * step, and press-feedback animations for labels and actors.
 */
package com.lorneren.game.mypackage.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Null;
import com.lorneren.game.mypackage.elements.LabelElement;
import util.Callback;

public class GameActions extends Actions {
    public static FontScaleAction fontScaleTo(float x, float y) {
        // A zero duration completes on the first act and jumps straight to the target.
        return fontScaleTo(x, y, 0.0F, null);
    }

    public static int numberRunning(int fromNumber, int toNumber, float ratio) {
        // Casting truncates toward zero: going from 0 to 999 at ratio 0.5 gives 499.
        return (int) MathUtils.lerp(fromNumber, toNumber, ratio);
    }

    public static void simpleOnClickLabel(LabelElement label) {
        // The restore scale is read at call time, so a tap during the 0.2s shrink and restore
        // starts none: it would capture the shrunk scale as its return value.
        if (label.hasActions())
            return;
        label.addAction(sequence( fontScaleTo(label.getFontScaleX() * 0.5f, label.getFontScaleY() * 0.5f, 0.1f),
            fontScaleTo(label.getFontScaleX(), label.getFontScaleY(), 0.1f)));
    }

    public static void simpleOnClickButton(Actor actor, @Null Callback callback) {
        // The press is a 0.1s hold at 0.9 scale, then 0.1s back at 1, before the callback. Unlike
        // the label helper, this does not check for running actions, so each repeated tap queues
        // another sequence and another callback.
        actor.addAction(sequence(scaleTo(0.9f, 0.9f, 0, Interpolation.bounceIn), delay(0.1f), scaleTo(1, 1, 0, Interpolation.bounceOut), delay(0.1f), run(() -> {
            if (callback != null)
                callback.invoke();
        })));
    }

    public static FontScaleAction fontScaleTo(float x, float y, float duration) {
        return fontScaleTo(x, y, duration, null);
    }

    public static FontScaleAction fontScaleTo(float x, float y, float duration, @Null Interpolation interpolation) {
        // Obtained from the action pool, so every field is set here. A null interpolation leaves
        // TemporalAction's progress linear.
        FontScaleAction action = Actions.action(FontScaleAction.class);
        action.setFontScale(x, y);
        action.setDuration(duration);
        action.setInterpolation(interpolation);
        return action;
    }
}
