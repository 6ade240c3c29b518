/*
 * Shows the round-loss screen: a ribbon, the lost amount counting up from zero, and a continue
 * button over a dimmed backdrop. The amount, its label and the elapsed time are static, so the
 * static showLoseMoney works on whatever setUp and the latest constructor stored. onShowDialog
 * resets the timer and raises InGameController's isShowMoneyRunning flag. showLoseMoney, fed frame
 * deltas, advances the displayed number and clears that flag once the count finishes. Continue
 * requests a fullscreen ad, hides the dialog whatever the ad result is, and asks InGameController
 * to check whether the player is out of money.
 */
package com.lorneren.game.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Align;
import app.game.GameStage;
import app.game.ScreenMetrics;
import app.sound.SoundManager;
import util.Formatters;
import com.lorneren.game.BauCuaGame;
import com.lorneren.game.InGameController;
import com.lorneren.game.mypackage.actions.GameActions;
import com.lorneren.game.mypackage.elements.ClickableButton;
import com.lorneren.game.mypackage.elements.LabelElement;
import com.lorneren.game.mypackage.elements.TexturedImage;
import com.lorneren.game.mypackage.ui.dialog.BaseDialog;
import com.lorneren.game.mypackage.ui.dialog.DialogConfig;
import com.lorneren.game.mypackage.ui.dialog.DialogManager;
import com.lorneren.game.mypackage.ui.dialog.DialogParam;
import com.lorneren.game.mypackage.ui.dialogAnim.SlideDialogAnim;

/**
 * display when lose round
 */
public class LoseDialog extends BaseDialog {
    /**
     * Static state shared by every LoseDialog instance; loseMoneyLb is overwritten by each
     * constructor call.
     */
    private static int loseMoney;
    private static LabelElement loseMoneyLb;
    /**
     * Seconds accumulated since the dialog was last shown; this drives the counting progress.
     */
    private static float showMoneyTime;
    
    public LoseDialog(GameStage stage) {
        super(stage);
        
        //Dark background  
        final ClickableButton darkBg = new ClickableButton("menuAtlas/darkDialogBG");
        darkBg.setSize(ScreenMetrics.getWidth(), ScreenMetrics.getHeight());
        darkBg.setColorAlpha(0.5f);
        darkBg.setPosition(ScreenMetrics.getCenterWidth() - darkBg.getHalfWidth(), ScreenMetrics.getCenterHeight() - darkBg.getHalfHeight());
        darkBg.setOnClick(null);
        
        //Lose ribbon
        final TexturedImage ribbon = new TexturedImage("menuAtlas/ribbonLose");
        // The ribbon is centred horizontally with its y at 60% of the screen height; the title and
        // amount are placed relative to it.
        ribbon.setPosition(ScreenMetrics.getCenterWidth() - ribbon.getHalfWidth(), ScreenMetrics.getHeight() * 0.6f);
        
        //Lose title
        final TexturedImage txtLose = new TexturedImage("menuAtlas/txtLose");
        txtLose.setContainer(ribbon);
        txtLose.setPosition(txtLose.getX(), txtLose.getY() - 40f);
        
        //Lose money Label
        loseMoneyLb = new LabelElement("-0"); 
        loseMoneyLb.setAlignment(Align.center);
        loseMoneyLb.setFontScale(1.5f);
        loseMoneyLb.setColor(Color.LIGHT_GRAY);
        loseMoneyLb.setContainer(ribbon);
        loseMoneyLb.setPosition(loseMoneyLb.getX(), loseMoneyLb.getY() - 250f);
                
        //Continue button
        final ClickableButton continueButton = new ClickableButton("gameAtlas/btContinue");
        continueButton.setImgScale(1.35f);
        continueButton.setPosition(ScreenMetrics.getCenterWidth() - continueButton.getHalfWidth(), ScreenMetrics.getWidth() * 0.55f);
        continueButton.setOnClick(() -> {
            SoundManager.playSound("audio/sound/sfx_click.mp3");
            GameActions.simpleOnClickButton(continueButton, () -> {
                // Both branches hide the dialog, so a failed ad never leaves the loss screen stuck
                // open.
                BauCuaGame.sdk.ShowFullscreen((success) -> {
                    if(success) {
                        System.out.println("-> SDK SHOW FULLSCREEN SUCCESS");
                        DialogManager.getInstance().hideDialog(getDialogIndex());
                    }
                    else {
                        System.out.println("-> SDK SHOW FULLSCREEN FAIL");
                        DialogManager.getInstance().hideDialog(getDialogIndex());
                    }

                });
                // Runs straight after the ad is requested, without waiting for the SDK callback.
                InGameController.getInstance().checkIfOutOfMoney();
            });
            
        });
        
        addActor(darkBg, false, true, false);
        addActor(ribbon, true, false, false);
        addActor(txtLose, false, false, false);
        addActor(loseMoneyLb, false, false, false);
        addActor(continueButton, true, false, false);
        
        dialogAnim = new SlideDialogAnim(this);
    }
    
    public static void showLoseMoney(float delta, float totalTime) {
        // Progress is elapsed time divided by totalTime, clamped to 0..1; for example, totalTime 2
        // and showMoneyTime 1.0 give t = 0.5, and any elapsed time of 2 or more gives exactly 1.
        showMoneyTime += delta;
        float t = MathUtils.clamp(showMoneyTime / totalTime, 0, 1);
        
        // GameActions supplies the value to display at progress t between 0 and loseMoney, so the
        // label counts up rather than jumping straight to the final amount.
        int number = GameActions.numberRunning(0, loseMoney, t);
        String numberStr = Formatters.defaultNumberFormat.format(number);
        loseMoneyLb.setText(numberStr);
        // The exact comparison holds because clamp returns exactly 1 once the ratio reaches or
        // passes 1.
        if(t == 1) {
            InGameController.getInstance().isShowMoneyRunning = false;
        }
    }

    @Override
    public DialogConfig getDialogIndex() {
        return DialogConfig.LOSE;
    }

    @Override
    public void setUp(DialogParam param) {
        if(param != null) {
            LoseDialogData data = (LoseDialogData) param;
            // A null param keeps the amount from the previous loss.
            loseMoney = data.loseMoney;
        }
        
    }
    @Override
    public void onShowDialog() {
        super.onShowDialog();
        // Resetting here makes every showing count again from zero instead of resuming at the last
        // value.
        showMoneyTime = 0;
        InGameController.getInstance().isShowMoneyRunning = true;
    }
    @Override
    public void onHideDialog() {
        // Adds nothing to the base hide behaviour; isShowMoneyRunning is not touched here.
        super.onHideDialog();
    }

}
