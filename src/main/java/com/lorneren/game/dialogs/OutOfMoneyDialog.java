/*
 * Builds the prompt shown when the player runs out of money, offering a top-up with an optional
 * rewarded video. It follows the same layout as the exit dialog: dimmed backdrop, centred popup,
 * wrapped message text, two action buttons and a close button. The green button, which carries a
 * video icon, hides the dialog and then asks the platform SDK for a rewarded video. The orange
 * button hides it and grants the smaller amount directly, and the close button grants nothing.
 * Each grant adds to DataManager's balance and then refreshes the in-game money display.
 */
package com.lorneren.game.dialogs;

import app.sound.SoundManager;
import com.badlogic.gdx.utils.Align;
import com.lorneren.game.InGameController;
import com.lorneren.game.BauCuaGame;
import com.lorneren.game.mypackage.actions.GameActions;
import com.lorneren.game.mypackage.database.DataManager;
import com.lorneren.game.mypackage.elements.ClickableButton;
import com.lorneren.game.mypackage.elements.LabelElement;
import com.lorneren.game.mypackage.elements.TexturedImage;
import com.lorneren.game.mypackage.ui.dialog.BaseDialog;
import com.lorneren.game.mypackage.ui.dialog.DialogConfig;
import com.lorneren.game.mypackage.ui.dialog.DialogManager;
import com.lorneren.game.mypackage.ui.dialog.DialogParam;
import com.lorneren.game.mypackage.ui.dialogAnim.SlideDialogAnim;
import app.game.GameStage;
import app.game.ScreenMetrics;

public class OutOfMoneyDialog extends BaseDialog {

    /**
     * These are fields because the click handlers created before their assignment animate them
     * when pressed.
     */
    private LabelElement noLb;
    private TexturedImage videoIcon;

    public OutOfMoneyDialog(GameStage stage) {
        super(stage);


        ClickableButton bgDark = new ClickableButton("menuAtlas/darkDialogBG");
        bgDark.setSize(ScreenMetrics.getWidth(), ScreenMetrics.getHeight());
        bgDark.setColorAlpha(0.5f);
        bgDark.setPosition(ScreenMetrics.getCenterWidth() - bgDark.getHalfWidth(), ScreenMetrics.getCenterHeight() - bgDark.getHalfHeight());
        bgDark.setOnClick(null);

        TexturedImage askImage = new TexturedImage("gameAtlas/popup");
        askImage.setPosition(ScreenMetrics.getCenterWidth() - askImage.getHalfWidth(), ScreenMetrics.getCenterHeight() - askImage.getHalfHeight());

        LabelElement text = new LabelElement("NHẬN THÊM 2,000,000 VND HOẶC XEM VIDEO ĐỂ NHẬN 10,000,000 VND ?");
        text.setFontScale(1f);
        text.setAlignment(Align.center);
        text.setWidth(askImage.getWidth() * 0.8f);
        text.setWrap(true);
        // The text is 80% of the popup's width and centred on screen, with its y set to 65% of the
        // popup's height above the popup's bottom. For example, a popup 400 tall puts the text 260
        // above it.
        text.setPosition(ScreenMetrics.getCenterWidth() - text.getHalfWidth(), askImage.getY() + (askImage.getHeight() * 0.65f));

        ClickableButton btGreen = new ClickableButton("gameAtlas/btGreen");
        btGreen.setContainer(askImage);
        btGreen.setPosition(btGreen.getX() - 200f, btGreen.getY() - 150f);
        btGreen.setOnClick(() -> {
            SoundManager.playSound("audio/sound/sfx_click.mp3");
            // The icon gets the press animation with no completion action, so only the button's
            // own animation hides the dialog.
            GameActions.simpleOnClickButton(videoIcon, null);
            GameActions.simpleOnClickButton(btGreen, () -> DialogManager.getInstance().hideDialog(this.getDialogIndex(),()->{
                // The video is requested only after the dialog is hidden. Success adds 10,000,000,
                // and failure adds 2,000,000, the same as the orange button, so a failed or
                // skipped video still grants the base amount.
                BauCuaGame.sdk.ShowVideoReward(success->{
                    if(success){
                        System.out.println("-> SDK OUT OF MONEY VIDEO REWARD SUCCESS");
                        DataManager.getInstance().addMoney(10000000);
                        InGameController.getInstance().updateMoney();
                    }
                    else {
                        System.out.println("-> SDK OUT OF MONEY VIDEO REWARD FAIL");
                        DataManager.getInstance().addMoney(2000000);
                        InGameController.getInstance().updateMoney();
                    }
                });
            }));
        });
        
        ClickableButton btOrange = new ClickableButton("gameAtlas/btOrange");
        btOrange.setContainer(askImage);
        btOrange.setPosition(btOrange.getX() + 200f, btOrange.getY() - 150f);
        btOrange.setOnClick(() -> {
            SoundManager.playSound("audio/sound/sfx_click.mp3");
            GameActions.simpleOnClickLabel(noLb);
            GameActions.simpleOnClickButton(btOrange, () -> DialogManager.getInstance().hideDialog(this.getDialogIndex(),()->{
                // Grants the fixed base amount once the dialog is hidden, with no ad involved.
                DataManager.getInstance().addMoney(2000000);
                InGameController.getInstance().updateMoney();
            }));
        });

        ClickableButton btX = new ClickableButton("gameAtlas/btX");
        btX.setContainer(askImage);
        btX.setPosition(btX.getX() + askImage.getHalfWidth() - 15f, btX.getY() + askImage.getHalfHeight() - 20f);
        btX.setOnClick(() -> {
            SoundManager.playSound("audio/sound/sfx_click.mp3");
            // Closing grants nothing, so the balance stays unchanged.
            GameActions.simpleOnClickButton(btX, () -> DialogManager.getInstance().hideDialog(this.getDialogIndex()));

        });

        noLb = new LabelElement("KHÔNG");
        noLb.setFontScale(1.5f);
        noLb.setAlignment(Align.center);
        // Only the orange button gets a text label; the green one shows the video icon instead.
        noLb.setContainer(btOrange);

        videoIcon = new TexturedImage("menuAtlas/iconVideo");
        videoIcon.setOrigin(Align.center);
        videoIcon.setContainer(btGreen);


        this.addActor(bgDark, false, true, false);
        this.addActor(askImage, true, false, false);
        this.addActor(text, false, false, false);
        this.addActor(btGreen, true, false, false);
        this.addActor(btOrange, true, false, false);
        this.addActor(noLb, false, false, false);
        this.addActor(videoIcon, true, false, false);
        this.addActor(btX, true, false, false);

        this.dialogAnim = new SlideDialogAnim(this);
    }

    @Override
    public DialogConfig getDialogIndex() {
        // Key that the hide calls above pass to DialogManager.
        return DialogConfig.OUTOFMONEY_CONFIRM;
    }

    @Override
    public void setUp(DialogParam dialogParam) {

    }
}
