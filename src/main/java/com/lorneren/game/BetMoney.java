/*
 * Animates one chip image. The chip waits hidden below the screen, horizontally centred, until
 * betActions shows it with the chosen image and slides it onto a target square. hideBetActionsLose
 * sends it off the top of the screen and parks it below again. hideBetActionsWin drops it to the
 * bottom, and winActions brings a payout chip down from above. Each animation is a SequenceAction
 * of two DelayedCallbackAction steps attached to moneyImg. positionOffset shifts the landing point
 * so chips on the same square do not sit exactly on top of each other.
 */
package com.lorneren.game;

import app.game.ScreenMetrics;
import util.Callback;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.lorneren.game.mypackage.actions.DelayedCallbackAction;
import com.lorneren.game.mypackage.elements.TexturedImage;

public class BetMoney {
    /**
     * Landing point that centres the chip on the target, from the latest betActions or winActions
     * call; the offset is added when the move starts.
     */
    public Vector2 positionToMove;
    public Vector2 positionOffset;
    public TexturedImage moneyImg;

    public BetMoney(float rotation, Vector2 offset) {
        positionOffset = offset;
        moneyImg = new TexturedImage("gameAtlas/10kb");
        moneyImg.setVisible(false);
        // Parked at y -500, off the bottom of the screen, which is where the bet animations start
        // from.
        moneyImg.setPosition(ScreenMetrics.getCenterWidth() - moneyImg.getHalfWidth() ,-500);
        moneyImg.setRotation(rotation);
    }

    public void betActions(String imagePath, TexturedImage imgTarget) {
        // Centres the chip on the target: for a target at x=100 that is 300 wide and a chip 100
        // wide, x = 100 + 150 - 50 = 200.
        float x = imgTarget.getX() + imgTarget.getHalfWidth() - moneyImg.getHalfWidth();
        float y = imgTarget.getY() + imgTarget.getHalfHeight() - moneyImg.getHalfHeight();

        positionToMove = new Vector2(x, y);

        // The first step swaps the image and shows the chip; the second step, timed 0.2f, starts a
        // 0.2 s smooth move to the landing point plus the offset.
        SequenceAction sequenceAction = new SequenceAction();
        sequenceAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                moneyImg.changeImage(imagePath);
                moneyImg.setVisible(true);
            }
        }, 0f));
        sequenceAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                moneyImg.addAction(Actions.moveTo(positionToMove.x + positionOffset.x, positionToMove.y + positionOffset.y, 0.2f, Interpolation.smooth));
            }
        }, 0.2f));
        // restart resets the sequence's state before it is attached.
        sequenceAction.restart();
        moneyImg.addAction(sequenceAction);
    }

    public void clearaction() {
        moneyImg.clearActions();;
    }

    public void hideBetActionsLose() {
        SequenceAction sequenceAction = new SequenceAction();
        sequenceAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                // The step timed 0.75f starts a 0.75 s move to 500 above the top edge. The
                // following step hides the chip and parks it at -500, so the next betActions
                // starts from the bottom.
                moneyImg.addAction(Actions.moveTo(ScreenMetrics.getCenterWidth() - moneyImg.getHalfWidth(), ScreenMetrics.getHeight() + 500f, 0.75f, Interpolation.smooth));
            }
        }, 0.75f));
        sequenceAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                moneyImg.setVisible(false);
                moneyImg.setPosition(ScreenMetrics.getCenterWidth() - moneyImg.getHalfWidth() ,-500);
            }
        }, 0f));
        sequenceAction.restart();
        moneyImg.addAction(sequenceAction);
    }

    public void hideBetActionsWin() {
        SequenceAction sequenceAction = new SequenceAction();
        sequenceAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                // Moves down to y -500, the parked height, over 0.5 s; the later step only hides
                // the chip because its position already matches the park spot.
                moneyImg.addAction(Actions.moveTo(ScreenMetrics.getCenterWidth() - moneyImg.getHalfWidth(), -500, 0.5f, Interpolation.smooth));
            }
        }, 0.5f));
        sequenceAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                moneyImg.setVisible(false);
            }
        }, 0.2f));

        sequenceAction.restart();
        moneyImg.addAction(sequenceAction);
    }

    public void winActions(String imagePath, TexturedImage imgTarget) {
        float x = imgTarget.getX() + imgTarget.getHalfWidth() - moneyImg.getHalfWidth();
        float y = imgTarget.getY() + imgTarget.getHalfHeight() - moneyImg.getHalfHeight();

        positionToMove = new Vector2(x, y);

        SequenceAction sequenceAction = new SequenceAction();
        sequenceAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                // The payout chip first jumps to 500 above the top edge, takes the staked chip's
                // image and becomes visible before it descends onto the target.
                moneyImg.setPosition(ScreenMetrics.getCenterWidth() - moneyImg.getHalfWidth() ,ScreenMetrics.getHeight() + 500f);
                moneyImg.changeImage(imagePath);
                moneyImg.setVisible(true);
            }
        }, 0f));
        sequenceAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                moneyImg.addAction(Actions.moveTo(positionToMove.x + positionOffset.x, positionToMove.y + positionOffset.y, 0.5f, Interpolation.smooth));
            }
        }, 0.5f));

        sequenceAction.restart();
        moneyImg.addAction(sequenceAction);
    }
}
