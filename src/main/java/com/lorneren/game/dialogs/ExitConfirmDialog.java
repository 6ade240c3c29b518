/*
 * Builds a modal exit prompt. A half-transparent full-screen backdrop sits under a centred popup
 * that holds a question label, two labelled answer buttons and a close button, and SlideDialogAnim
 * animates it in and out. Yes hides the dialog, then sets the game state to HOME and switches to
 * the home screen; No and the close button only hide it. Each button plays the same click sound
 * and runs a press animation before acting.
 */
package com.lorneren.game.dialogs;

import app.sound.SoundManager;
import com.badlogic.gdx.utils.Align;
import com.lorneren.game.BauCuaGame;
import com.lorneren.game.mypackage.MPGameState;
import com.lorneren.game.mypackage.actions.GameActions;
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

public class ExitConfirmDialog extends BaseDialog {

    /**
     * These are fields because the click handlers built above their assignment refer to them. The
     * lambdas read them at click time, after the constructor has set them.
     */
    private LabelElement noLb, yesLb;

    public ExitConfirmDialog(GameStage stage) {
        super(stage);

        ClickableButton bgDark = new ClickableButton("menuAtlas/darkDialogBG");
        bgDark.setSize(ScreenMetrics.getWidth(), ScreenMetrics.getHeight());
        bgDark.setColorAlpha(0.5f);
        bgDark.setPosition(ScreenMetrics.getCenterWidth() - bgDark.getHalfWidth(), ScreenMetrics.getCenterHeight() - bgDark.getHalfHeight());
        bgDark.setOnClick(null);

        TexturedImage dialogImage = new TexturedImage("gameAtlas/popup");
        dialogImage.setPosition(ScreenMetrics.getCenterWidth() - dialogImage.getHalfWidth(), ScreenMetrics.getCenterHeight() - dialogImage.getHalfHeight());

        // The left-hand yes button draws the orange sprite, the no button the green one.
        ClickableButton yesButton = new ClickableButton("gameAtlas/btOrange");
        yesButton.setContainer(dialogImage);
        // The offsets are added to the position that setContainer gave, so yes sits 200 units left
        // of it and 150 down, and no mirrors it 200 to the right.
        yesButton.setPosition(yesButton.getX() - 200f, yesButton.getY() - 150f);
        yesButton.setOnClick(() -> {
            SoundManager.playSound("audio/sound/sfx_click.mp3");
            GameActions.simpleOnClickLabel(yesLb);
            // The state change and screen switch are passed to hideDialog as a callback rather
            // than run inline, so they follow the dialog's own hide sequence.
            GameActions.simpleOnClickButton(yesButton, () -> DialogManager.getInstance().hideDialog(this.getDialogIndex(),()->{

                MPGameState.changeState(MPGameState.State.HOME);
                BauCuaGame.getInstance().setScreen(BauCuaGame.homeScreen);
            }));
        });

        ClickableButton noButton = new ClickableButton("gameAtlas/btGreen");
        noButton.setContainer(dialogImage);
        noButton.setPosition(noButton.getX() + 200f, noButton.getY() - 150f);
        noButton.setOnClick(() -> {
            SoundManager.playSound("audio/sound/sfx_click.mp3");
            GameActions.simpleOnClickLabel(noLb);
            GameActions.simpleOnClickButton(noButton, () -> DialogManager.getInstance().hideDialog(this.getDialogIndex()));
        });

        ClickableButton btX = new ClickableButton("gameAtlas/btX");
        btX.setContainer(dialogImage);
        // Places the close button near the popup's top-right corner: half the popup's width right
        // and half its height up, pulled back 15 and 20 units.
        btX.setPosition(btX.getX() + dialogImage.getHalfWidth() - 15f, btX.getY() + dialogImage.getHalfHeight() - 20f);
        btX.setOnClick(() -> {
            SoundManager.playSound("audio/sound/sfx_click.mp3");
            GameActions.simpleOnClickButton(btX, () -> DialogManager.getInstance().hideDialog(this.getDialogIndex()));

        });

        LabelElement question = new LabelElement("THOÁT GAME");
        question.setFontScale(1.5f);
        question.setAlignment(Align.center);
        question.setContainer(dialogImage);
        question.setPosition(question.getX(), question.getY() + 100f);

        yesLb = new LabelElement("CÓ");
        yesLb.setFontScale(1.25f);
        yesLb.setAlignment(Align.center);
        yesLb.setContainer(yesButton);

        noLb = new LabelElement("KHÔNG");
        noLb.setFontScale(1.25f);
        noLb.setAlignment(Align.center);
        noLb.setContainer(noButton);


        this.addActor(bgDark, false, true, false);
        this.addActor(dialogImage, true, false, false);
        this.addActor(yesButton, true, false, false);
        this.addActor(noButton, true, false, false);
        this.addActor(btX, true, false, false);
        this.addActor(question, false, false, false);
        this.addActor(yesLb, false, false, false);
        this.addActor(noLb, false, false, false);

        this.dialogAnim = new SlideDialogAnim(this);
    }

    @Override
    public DialogConfig getDialogIndex() {
        return DialogConfig.EXIT_CONFIRM;
    }

    @Override
    public void setUp(DialogParam dialogParam) {

    }
}
