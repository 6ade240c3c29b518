/*
 * Builds a modal popup that offers the player a rewarded video in exchange for extra money, drawn
 * over a half-transparent full-screen backdrop. The constructor lays out every actor once, and
 * setUp only rewrites the title with the amount taken from a GiftBoxDialogData. Watch hides the
 * dialog and then requests an SDK reward video, and the gift box is opened through
 * InGameController only when the SDK reports success. Skip and close just hide the dialog. The
 * click handlers read the noLb and videoIcon fields when they run, which is after the constructor
 * has assigned both.
 */
package com.lorneren.game.dialogs;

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

public class GiftBoxConfirmDialog extends BaseDialog{
    /**
     * Kept as a field because setUp replaces its text; the constructor string is only shown until
     * a parameter arrives.
     */
    private LabelElement popupTitle;
    
    /**
     * Held in fields so the skip and watch handlers can animate the label and icon together with
     * the button they sit on.
     */
    private LabelElement noLb;
    private TexturedImage videoIcon;
    
    public GiftBoxConfirmDialog(GameStage stage) {
        super(stage);
        
      //Dark background  
        ClickableButton darkBg = new ClickableButton("menuAtlas/darkDialogBG");
        // Sized to the whole screen and centred, so the dimmed layer covers everything behind the
        // popup; its handler is set to null, so tapping it does nothing.
        darkBg.setSize(ScreenMetrics.getWidth(), ScreenMetrics.getHeight());
        darkBg.setColorAlpha(0.5f);
        darkBg.setPosition(ScreenMetrics.getCenterWidth() - darkBg.getHalfWidth(), ScreenMetrics.getCenterHeight() - darkBg.getHalfHeight());
        darkBg.setOnClick(null);
        
      //Popup background
        final TexturedImage popup = new TexturedImage("gameAtlas/popup");
        popup.setPosition(ScreenMetrics.getCenterWidth() - popup.getHalfWidth(), ScreenMetrics.getCenterHeight() - popup.getHalfHeight());
        
        //Popup title
        popupTitle = new LabelElement("XEM VIDEO ĐỂ NHẬN THÊM 5000000 VND ?");
        popupTitle.setFontScale(1.2f);
        popupTitle.setAlignment(Align.center);
        // Width is limited to 80% of the popup and wrapping is on, so a long formatted amount
        // breaks onto more lines instead of overflowing; y sits 65% of the popup height above the
        // popup's y.
        popupTitle.setWidth(popup.getWidth() * 0.8f);
        popupTitle.setWrap(true);
        popupTitle.setPosition(ScreenMetrics.getCenterWidth() - popupTitle.getHalfWidth(), popup.getY() + popup.getHeight() * 0.65f);
        
        
      //Watch video button
        final ClickableButton watchButton = new ClickableButton("gameAtlas/btGreen");
        watchButton.setContainer(popup);
        // Shifts the button 200 left and 150 down from the position setContainer gave it relative
        // to the popup; the skip button uses the mirrored +200 offset.
        watchButton.setPosition(watchButton.getX() - 200f, watchButton.getY() - 150f);
        watchButton.setOnClick(() -> {
            SoundManager.playSound("audio/sound/sfx_click.mp3");
            // The icon gets its own click animation with no callback; the follow-up work hangs
            // only on the button's animation callback.
            GameActions.simpleOnClickButton(videoIcon, null);
            GameActions.simpleOnClickButton(watchButton, () -> {
                // The SDK call is passed as hideDialog's callback rather than made directly, so
                // the video request is chained after the dialog is hidden.
                DialogManager.getInstance().hideDialog(getDialogIndex(), () -> {
                    BauCuaGame.sdk.ShowVideoReward((success) -> {
                        // Only success opens the gift box; on failure the result is just logged
                        // and the dialog stays hidden, so the player gets no reward and no retry.
                        if(success) {
                            System.out.println("-> SDK GIFT BOX VIDEO REWARD SUCCESS");
                            InGameController.getInstance().openGiftBox();
                        }
                        else {
                            System.out.println("-> SDK GIFT BOX VIDEO REWARD FAIL");
                        }
                    });
                    
                });
            });
        });
        
      //Skip button
        final ClickableButton skipButton = new ClickableButton("gameAtlas/btOrange");
        skipButton.setContainer(popup);
        skipButton.setPosition(skipButton.getX() + 200f, skipButton.getY() - 150f);
        skipButton.setOnClick(() -> {
            SoundManager.playSound("audio/sound/sfx_click.mp3");
            // The "KHÔNG" label on the skip button is animated alongside it so both react to the
            // tap.
            GameActions.simpleOnClickLabel(noLb);
            GameActions.simpleOnClickButton(skipButton, () -> {
                DialogManager.getInstance().hideDialog(getDialogIndex());
            });
        });
        
      //Close button
        final ClickableButton closeButton = new ClickableButton("gameAtlas/btX");
        closeButton.setContainer(popup);
        // Moves the X by half the popup's width and height, less a 15/20 inset, so it lands near
        // the popup's top-right corner.
        closeButton.setPosition(closeButton.getX() + popup.getHalfWidth() - 15f, closeButton.getY() + popup.getHalfHeight() - 20);
        closeButton.setOnClick(() -> {
            SoundManager.playSound("audio/sound/sfx_click.mp3");
            GameActions.simpleOnClickButton(closeButton, () -> {
                DialogManager.getInstance().hideDialog(getDialogIndex());
            });
        });
        
      //No label
        this.noLb = new LabelElement("KHÔNG");
        noLb.setFontScale(1.25f);
        noLb.setAlignment(Align.center);
        // Attached to the skip button so the text follows that button's position.
        noLb.setContainer(skipButton);
        
      //Video icon
        videoIcon = new TexturedImage("menuAtlas/iconVideo");
        videoIcon.setContainer(watchButton);
        
        addActor(darkBg, false, true, false);
        addActor(popup, true, false, false);
        addActor(popupTitle, false, false, false);
        addActor(watchButton, true, false, false);
        addActor(skipButton, true, false, false);
        addActor(noLb, false, false, false);
        addActor(videoIcon, true, false, false);
        addActor(closeButton, true, false, false);
        
        // Assigned to the inherited dialogAnim field, which gives this dialog its slide animation.
        dialogAnim = new SlideDialogAnim(this);
    }

    @Override
    public DialogConfig getDialogIndex() {
        // The same value is passed to every hideDialog call here, so DialogManager hides this
        // dialog and no other.
        return DialogConfig.GIFTBOX_CONFIRM;
    }

    @Override
    public void setUp(DialogParam param) {
       // A null param leaves the previous title unchanged; any DialogParam that is not a
       // GiftBoxDialogData makes the cast throw a ClassCastException.
       if(param != null) {
           GiftBoxDialogData data = (GiftBoxDialogData) param;
           popupTitle.setText("XEM VIDEO ĐỂ NHẬN THÊM " + Formatters.defaultNumberFormat.format(data.currentTotalMoney) + " VND ?");
       }
    }

}
