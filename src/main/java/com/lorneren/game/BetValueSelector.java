/*
 * Drives one bet-value button and its overlay. selectBetValue moves both actors down by 50 and
 * then shows the overlay; deselectBetValue moves them up by 50 and hides it. The moves are
 * scheduled through a SequenceAction attached to the button. Positions are read when each callback
 * fires, not when the method is called.
 */
package com.lorneren.game;

import util.Callback;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.lorneren.game.mypackage.actions.DelayedCallbackAction;
import com.lorneren.game.mypackage.elements.ClickableButton;
import com.lorneren.game.mypackage.elements.TexturedImage;

public class BetValueSelector {
    public InGameController.BetValue value;
    public ClickableButton betBtn;
    public TexturedImage buttonOverlay;
    /**
     * Guards selectBetValue so that repeated selection does not shift the button further.
     */
    public boolean isSelected;

    public BetValueSelector(InGameController.BetValue value, ClickableButton betBtn, TexturedImage buttonOverlay) {
        this.value = value;
        this.betBtn = betBtn;
        this.buttonOverlay = buttonOverlay;
        isSelected = false;
    }

    /**
     * There is no isSelected check here, so every call shifts both actors up by 50 whatever the
     * state. A select followed by a deselect returns them to where they started.
     */
    public void deselectBetValue() {
        isSelected = false;
        SequenceAction sequenceAction = new SequenceAction();
        sequenceAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                // Moving up by 50 over 0.2 s undoes the downward move made in selectBetValue.
                betBtn.addAction(Actions.moveTo(betBtn.getX(), betBtn.getY() + 50f, 0.2f));
                buttonOverlay.addAction(Actions.moveTo(buttonOverlay.getX(), buttonOverlay.getY() + 50f, 0.2f));
            }
        }, 0.2f));

        sequenceAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                buttonOverlay.setVisible(false);
            }
        }, 0f));
        sequenceAction.restart();
        betBtn.addAction(sequenceAction);
    }

    /**
     * Returns early when the button is already selected, so each selection moves the actors down
     * by 50 only once.
     */
    public void selectBetValue() {
        if (isSelected) return;
        isSelected = true;
        SequenceAction sequenceAction = new SequenceAction();
        sequenceAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                // Since y points up, subtracting 50 lowers the button and its overlay over 0.2 s.
                betBtn.addAction(Actions.moveTo(betBtn.getX(), betBtn.getY() - 50f, 0.2f));
                buttonOverlay.addAction(Actions.moveTo(buttonOverlay.getX(), buttonOverlay.getY() - 50f, 0.2f));
            }
        }, 0.2f));
        sequenceAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                buttonOverlay.setVisible(true);
            }
        }, 0f));
        sequenceAction.restart();
        betBtn.addAction(sequenceAction);
    }
}
