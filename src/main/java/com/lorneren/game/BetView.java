/*
 * Shows one bet square: a clickable dice button with win and lose overlay images at the same
 * position. A click stops if the round's chip limit is reached or a payout is running. Otherwise
 * it places a bet through the model and, if the board reports the bowl open, calls moveBowl. The
 * show methods clear both overlays first, so at most one is visible.
 */
package com.lorneren.game;

import com.lorneren.game.mypackage.elements.ClickableButton;
import com.lorneren.game.mypackage.elements.TexturedImage;

public class BetView {
    private BetModel model;
    private ClickableButton diceImage;
    private TexturedImage effectWin;
    private TexturedImage effectLose;
    private BetControl betControl;

    public BetView(BetControl betControl, BetModel model, String skinName, float x, float y) {
        this.model = model;

        diceImage = new ClickableButton(skinName);
        diceImage.setPosition(x, y);
        diceImage.setOnClick(() -> {
            // The limit check comes first, so the limit hint appears even while a payout is in
            // progress.
            if (betControl.checkIfMaxBet(this)) return;

            if (InGameController.getInstance().calculatingMoney) return;//dang tra thuong

            model.addBetMoney();

            // moveBowl is called only after the bet attempt, and only when the board's isBowlOpen
            // flag is set.
            if (betControl.getBoard().isBowlOpen) {
                betControl.getBoard().moveBowl();
            }
        });

        effectWin = new TexturedImage("gameAtlas/effWin");
        effectWin.setPosition(x, y);

        effectLose = new TexturedImage("gameAtlas/effLose");
        effectLose.setPosition(x, y);

        // Overlays start hidden and the actors are added at once; BetControl.setUp repeats both
        // steps on every setup.
        clearEffect();
        loadImage();
    }

    public void clearEffect() {
        effectWin.setVisible(false);
        effectLose.setVisible(false);
    }

    public ClickableButton getDiceImage() {
        return diceImage;
    }

    public void loadImage() {
        // Added in the order dice, win, lose, so the overlays draw above the dice button.
        model.viewStage.getGameObjGr().addActor(diceImage);
        model.viewStage.getGameObjGr().addActor(effectWin);
        model.viewStage.getGameObjGr().addActor(effectLose);
    }

    public void showEffectLose() {
        clearEffect();
        effectLose.setVisible(true);
    }

    public void showEffectWin() {
        clearEffect();
        effectWin.setVisible(true);
    }
}
