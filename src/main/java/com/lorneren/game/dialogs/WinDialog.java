/*
 * Builds and runs the win popup: a dimmed full-screen backdrop, a ribbon with the win text and a
 * counted-up money label, a continue button, a video-reward button with icon and label, and a
 * particle effect. setUp stores the amount from WinDialogData in the static winMoney. onShowDialog
 * resets the count timer, raises InGameController's isShowMoneyRunning flag and schedules a
 * visibility sequence on the stage. showWinMoney advances the count by each dt it is given and
 * clears that flag once the count is complete. Several widgets and values are static, so each
 * newly constructed WinDialog replaces the ones the class-level code uses.
 */
package com.lorneren.game.dialogs;

import app.sound.SoundManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;
import com.lorneren.game.BauCuaGame;
import com.lorneren.game.InGameController;
import com.lorneren.game.mypackage.actions.DelayedCallbackAction;
import com.lorneren.game.mypackage.actions.GameActions;
import com.lorneren.game.mypackage.elements.ClickableButton;
import com.lorneren.game.mypackage.elements.LabelElement;
import com.lorneren.game.mypackage.elements.ParticleEffectWidget;
import com.lorneren.game.mypackage.elements.TexturedImage;
import com.lorneren.game.mypackage.ui.dialog.BaseDialog;
import com.lorneren.game.mypackage.ui.dialog.DialogParam;
import com.lorneren.game.mypackage.ui.dialog.DialogManager;
import com.lorneren.game.mypackage.ui.dialogAnim.SlideDialogAnim;
import com.lorneren.game.mypackage.ui.dialog.DialogConfig;
import util.Callback;
import util.Formatters;
import app.game.GameStage;
import app.game.ScreenMetrics;

public class WinDialog extends BaseDialog {
    public static ParticleEffectWidget winEffect;
    public static ClickableButton videoRewardBtn;
    /**
     * Written by setUp and read both by the count-up and by the video-reward callback.
     */
    private static int winMoney;
    /**
     * Seconds accumulated by showWinMoney; reset to 0 on each show.
     */
    private static float showMoneyTime;
    private static LabelElement winMoneyLb, videoRewardLb;
    public TexturedImage winTxt;
    /**
     * Stage that runs the show-time visibility sequence.
     */
    private GameStage viewStage;
    private TexturedImage videoIcon;

    public WinDialog(GameStage stage) {
        super(stage);
        viewStage = stage;

        ClickableButton bg = new ClickableButton("menuAtlas/darkDialogBG");
        // Covers the whole screen at 50% alpha, centred by subtracting half its size from the
        // screen centre.
        bg.setSize(ScreenMetrics.getWidth(), ScreenMetrics.getHeight());
        bg.setColorAlpha(0.5f);
        bg.setPosition(ScreenMetrics.getCenterWidth() - bg.getHalfWidth()
            , ScreenMetrics.getCenterHeight() - bg.getHalfHeight());

        bg.setOnClick(null);

        TexturedImage ribbon = new TexturedImage("menuAtlas/ribbonWin");
        ribbon.setPosition(ScreenMetrics.getCenterWidth() - ribbon.getHalfWidth()
            , ScreenMetrics.getHeight() * 0.6f);

        winTxt = new TexturedImage("menuAtlas/txtWin");
        winTxt.setContainer(ribbon);
        // Moves the text 10 units down from where setContainer leaves it.
        winTxt.setPosition(winTxt.getX(), winTxt.getY() - 10);

        winMoneyLb = new LabelElement("+0");
        winMoneyLb.setAlignment(Align.center);
        winMoneyLb.setFontScale(1.5f);
        winMoneyLb.setColor(Color.YELLOW);
        winMoneyLb.setContainer(ribbon);
        winMoneyLb.setPosition(winMoneyLb.getX(), winMoneyLb.getY() - 250);

        ClickableButton continueBtn = new ClickableButton("gameAtlas/btContinue");
        continueBtn.setImgScale(1.35f);
        continueBtn.setPosition(ScreenMetrics.getCenterWidth() - continueBtn.getHalfWidth(), ScreenMetrics.getWidth() * 0.55f);
        continueBtn.setOnClick(() -> {
            SoundManager.playSound("audio/sound/sfx_click.mp3");
            // The callback runs only after the press animation finishes, about 0.2s later.
            GameActions.simpleOnClickButton(continueBtn, () -> {
                // Both ad outcomes hide the dialog. The out-of-money check is outside the result
                // callback, so it does not wait for the ad result.
                BauCuaGame.sdk.ShowFullscreen((res) -> {
                    if (res) {
                        System.out.println("-> SDK SHOW FULLSCREEN SUCCESS");
                        DialogManager.getInstance().hideDialog(getDialogIndex());

                    } else {
                        System.out.println("-> SDK SHOW FULLSCREEN FAIL");
                        DialogManager.getInstance().hideDialog(getDialogIndex());
                    }
                });

                InGameController.getInstance().checkIfOutOfMoney();
            });

        });

        videoRewardBtn = new ClickableButton("gameAtlas/btRed");
        videoRewardBtn.setPosition(ScreenMetrics.getCenterWidth() - videoRewardBtn.getHalfWidth(), continueBtn.getY() - 200);
        videoRewardBtn.setOnClick(() -> {
            SoundManager.playSound("audio/sound/sfx_click.mp3");
            // The icon and label get press feedback together with the button.
            GameActions.simpleOnClickButton(videoIcon, null);
            GameActions.simpleOnClickLabel(videoRewardLb);

            // After the press animation, requests the video and hides the three reward widgets at
            // once; onShowDialog makes them visible again on the next show.
            GameActions.simpleOnClickButton(videoRewardBtn, () -> {
                BauCuaGame.sdk.ShowVideoReward((res) -> {
                    if (res) {
                        System.out.println("-> SDK SHOW VIDEO SUCCESS");
                        InGameController.getInstance().multiplyByVideoReward(winMoney);
                    } else {
                        System.out.println("-> SDK SHOW VIDEO FAIL");
                    }
                });

                videoRewardBtn.setVisible(false);
                videoIcon.setVisible(false);
                videoRewardLb.setVisible(false);
            });

        });

        videoIcon = new TexturedImage("menuAtlas/iconVideo");
        videoIcon.setOrigin(Align.center);
        // Align.center makes this point the icon's centre: 20% along the button's width and
        // halfway up its height.
        videoIcon.setPosition(videoRewardBtn.getX() + videoRewardBtn.getWidth() * 0.2f, videoRewardBtn.getY() + videoRewardBtn.getHalfHeight(), Align.center);

        videoRewardLb = new LabelElement("+0");
        videoRewardLb.setAlignment(Align.center);
        videoRewardLb.setColor(Color.YELLOW);
        videoRewardLb.setContainer(videoRewardBtn);

        winEffect = new ParticleEffectWidget("particles/victory.p");
        winEffect.setScale(2.1f);
        // Centres the effect horizontally plus 45 units, and vertically on the middle of winTxt
        // minus 45 units.
        winEffect.setPosition(ScreenMetrics.getCenterWidth() - winEffect.getWidth() * 0.5f +45f, winTxt.getY() + winTxt.getHalfHeight() - winEffect.getHeight() * 0.5f -45f);

        addActor(bg, false, true, false);
        addActor(ribbon, true, false, false);
        addActor(winTxt, false, false, false);
        addActor(winMoneyLb, false, false, false);

        addActor(continueBtn, true, false, false);
        addActor(winEffect, false, false, true);

        addActor(videoRewardBtn, true, false, false);
        addActor(videoIcon, true, false, false);
        addActor(videoRewardLb, false, false, false);

        dialogAnim = new SlideDialogAnim(this);
    }

    // Counts the displayed win amount up from 0 over the given duration
    public static void showWinMoney(float dt, float duration) {
        // Example: after 1s of a 2s duration the ratio is 0.5 before MathUtils.clamp. A zero duration yields
        // Infinity or NaN here instead of throwing.
        showMoneyTime += dt;
        float ratio = MathUtils.clamp(showMoneyTime / duration, 0, 1);

        // numberRunning lerps and truncates: with winMoney 1000, a ratio of 0.5 shows 500 and a
        // ratio of 0.333 shows 333.
        int showMoney = GameActions.numberRunning(0, winMoney, ratio);
        String winMoneyStr = Formatters.defaultNumberFormat.format(showMoney);

        winMoneyLb.setText("+" + winMoneyStr);
        // The reward button shows the same amount as the main label.
        videoRewardLb.setText(winMoneyLb.getText());

        // clamp pins any overshoot to exactly 1, so this test fires on the first call at or past
        // the duration.
        if (ratio == 1) {
            InGameController.getInstance().isShowMoneyRunning = false;
        }
    }

    @Override
    public DialogConfig getDialogIndex() {
        // The continue button passes this to hideDialog to close this dialog.
        return DialogConfig.WIN;
    }

    @Override
    public void onHideDialog() {
        super.onHideDialog();
    }

    @Override
    public void onShowDialog() {
        // Resetting here makes each show count from 0 again.
        showMoneyTime = 0;
        InGameController.getInstance().isShowMoneyRunning = true;
        SoundManager.playSound("audio/sound/sfx_win.mp3");

        winEffect.start();

        // The sequence runs as follows. After 0.5s it hides the win text and the reward widgets
        // and restarts the effect. After another 0.2s it shows the text, and right after that it
        // shows the reward widgets. The reward widgets are therefore visible again 0.7s after the
        // show, even if a reward press hid them.
        SequenceAction seq = new SequenceAction();
        seq.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                winTxt.setVisible(false);
                videoRewardBtn.setVisible(false);
                videoIcon.setVisible(false);
                videoRewardLb.setVisible(false);
                winEffect.start();

            }
        }, 0.5f));

        seq.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                winTxt.setVisible(true);
            }
        }, 0.2f));

        seq.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                videoRewardBtn.setVisible(true);
                videoIcon.setVisible(true);
                videoRewardLb.setVisible(true);
            }
        },  0.0f));

        // Resets the sequence's progress before it is handed to the stage.
        seq.restart();
        // Added to the stage rather than the dialog, so the stage's act drives it.
        viewStage.addAction(seq);
    }

    @Override
    public void setUp(DialogParam dialogParam) {
        // A null parameter keeps winMoney from the previous setUp. A DialogParam of any other type
        // fails the cast with ClassCastException.
        if (dialogParam != null) {
            WinDialogData data = (WinDialogData) dialogParam;
            winMoney = data.winMoney;
        }
    }
}
