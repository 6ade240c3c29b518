/*
 * Builds and runs the play screen: a full-screen background, six bet-value buttons with hidden
 * overlays, back, setting and gift buttons, a centred money box, and chip images, a hand hint and
 * two warning banners placed in the stage's dialog group. Most state is static, so the static
 * helpers (bet selection, hand hint, banners, money counting) rely on fields that only exist after
 * a PlayView has been constructed. The expected order is: construct, then setUp, which seeds the
 * shown amount, selects the 10K bet and registers onTotalMoneyUpdate for
 * "playProgress/totalMoney". Each later update sets a new target, and moneyRunEffect, fed frame
 * deltas, counts the label towards it over one second.
 */
package com.lorneren.game.views;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;
import com.lorneren.game.BauCuaGame;
import com.lorneren.game.BetMoney;
import com.lorneren.game.BetValueSelector;
import com.lorneren.game.InGameController;
import com.lorneren.game.dialogs.GiftBoxDialogData;
import com.lorneren.game.mypackage.actions.DelayedCallbackAction;
import com.lorneren.game.mypackage.actions.GameActions;
import com.lorneren.game.mypackage.database.DataManager;
import com.lorneren.game.mypackage.database.ValueChangeDispatcher;
import com.lorneren.game.mypackage.elements.ClickableButton;
import com.lorneren.game.mypackage.elements.LabelElement;
import com.lorneren.game.mypackage.elements.TexturedImage;
import com.lorneren.game.mypackage.ui.dialog.DialogConfig;
import com.lorneren.game.mypackage.ui.dialog.DialogManager;
import com.lorneren.game.mypackage.ui.view.BaseView;
import com.lorneren.game.mypackage.ui.view.ViewConfig;
import com.lorneren.game.mypackage.ui.view.ViewParam;
import com.lorneren.game.mypackage.ui.viewAnim.SlideViewAnim;
import app.game.GameStage;
import app.game.ScreenMetrics;
import event.ValueListener;
import app.sound.SoundManager;
import util.Callback;
import util.Formatters;

import java.util.ArrayList;
import java.util.List;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class PlayView extends BaseView {

    /**
     * Stage shared by the static methods; each construction overwrites it.
     */
    private static GameStage viewStage;
    /**
     * Six chip images whose visibility follows onShowView and onHideView.
     */
    public static List<BetMoney> betMoneyList;
    /**
     * Six further chip images; show and hide in this view leave them untouched.
     */
    public static List<BetMoney> winMoneyViewList;
    /**
     * The 10K selector, re-selected on every setUp.
     */
    private BetValueSelector defaultBetSelect;
    public static List<BetValueSelector> betSelectList;
    public static LabelElement moneyLb;
    /**
     * Target amount the money label counts towards.
     */
    public static int totalMoney;
    /**
     * Amount the current count starts from; set to totalMoney once a run finishes.
     */
    public static int currentTotalMoney;
    /**
     * True while a count is in progress; moneyRunEffect does nothing while it is false.
     */
    public static boolean isMoneyChange;
    /**
     * Seconds elapsed in the current count; the count takes one second.
     */
    public static float showMoneyRunEffectTime;
    public static TexturedImage handImg;
    private ClickableButton giftIcon;
    public static TexturedImage txtLimitBet;
    public static TexturedImage txtOutOfMoney;
    /**
     * Set while the limit banner animation runs, so repeat calls are ignored.
     */
    public static boolean delayShowLimitBet;
    public static boolean delayShowOutOfMoney;
    public static TexturedImage boxMoney;
    public static TexturedImage bgImg;

    /** Money change callback function */
    ValueListener<Object> onTotalMoneyUpdate = new ValueListener<Object>() {
        @Override
        public void invoke(Object value) {
            // The value must be a non-null Integer: any other type throws ClassCastException, and
            // null throws NullPointerException on unboxing. A run still going counts on from the
            // amount it shows.
            if (isMoneyChange)
                currentTotalMoney = GameActions.numberRunning(currentTotalMoney, totalMoney, MathUtils.clamp(showMoneyRunEffectTime, 0, 1));
            PlayView.totalMoney = (int) value;
            // Restarting the timer makes the one-second count begin again from the start just
            // computed.
            showMoneyRunEffectTime = 0;
            isMoneyChange = true;
        }
    };

    /**
     * Builds every widget and adds it to the view or to the stage's dialog group; nothing here
     * reads saved money, which setUp supplies.
     */
    public PlayView(GameStage ViewStage) {
        super(ViewStage);

        viewStage = ViewStage;

        // A fresh list on each construction, so selectors from an earlier instance are not
        // deselected later.
        betSelectList = new ArrayList<>();

        //<editor-fold desc="Background">
        bgImg = new TexturedImage("texture/bgGame.jpg");
        bgImg.setSize(ScreenMetrics.getWidth(), ScreenMetrics.getHeight());
        bgImg.setPosition(ScreenMetrics.getCenterWidth() - bgImg.getHalfWidth(), ScreenMetrics.getCenterHeight() - bgImg.getHalfHeight());
        //</editor-fold>

        //<editor-fold desc="Bet money Button">
        //<editor-fold desc="10K bet money button">

        TexturedImage overlay1 = new TexturedImage("gameAtlas/overlayb");
        overlay1.setPosition(5,ScreenMetrics.getHeight() - overlay1.getHeight());
        overlay1.setVisible(false);
        ClickableButton button10 = new ClickableButton("gameAtlas/10kb");
        // Button and overlay share the same top-left spot, x = 5 flush with the top edge.
        button10.setPosition(5, ScreenMetrics.getHeight() - button10.getHeight());
        overlay1.setContainer(button10);
        BetValueSelector select10 = new BetValueSelector(InGameController.BetValue._10K, button10, overlay1);
        betSelectList.add(select10);
        defaultBetSelect = select10;
        // The lambda captures this selector, so the static handler knows which value was clicked.
        button10.setOnClick(() -> PlayView.onSelectBetMoney(select10));
        //</editor-fold>

        //<editor-fold desc="20K bet money button, 105f after the previous button">
        TexturedImage overlay2 = new TexturedImage("gameAtlas/overlayb");
        overlay2.setPosition(overlay1.getX() + overlay2.getWidth() + 105f, ScreenMetrics.getHeight() - overlay2.getHeight());
        overlay2.setVisible(false);
        ClickableButton button20 = new ClickableButton("gameAtlas/20kb");
        // Each button starts at the previous button's x plus its own width plus 105; with 100-wide
        // buttons, 20K lands at 210 and 50K at 415.
        button20.setPosition(button10.getX() + button20.getWidth() + 105f, ScreenMetrics.getHeight() - button20.getHeight());
        overlay2.setContainer(button20);
        BetValueSelector select20 = new BetValueSelector(InGameController.BetValue._20K, button20, overlay2);
        betSelectList.add(select20);
        button20.setOnClick(() -> PlayView.onSelectBetMoney(select20));
        //</editor-fold>

        //<editor-fold desc="50K bet money button, 105f after the previous button">
        TexturedImage overlay3 = new TexturedImage("gameAtlas/overlayb");
        overlay3.setPosition(overlay2.getX() + overlay3.getWidth() + 105f, ScreenMetrics.getHeight() - overlay3.getHeight());
        overlay3.setVisible(false);
        ClickableButton button50 = new ClickableButton("gameAtlas/50kb");
        button50.setPosition(button20.getX() + button50.getWidth() + 105f, ScreenMetrics.getHeight() - button50.getHeight());
        overlay3.setContainer(button50);
        BetValueSelector select50 = new BetValueSelector(InGameController.BetValue._50K, button50, overlay3);
        betSelectList.add(select50);
        button50.setOnClick(() -> PlayView.onSelectBetMoney(select50));
        //</editor-fold>

        //<editor-fold desc="100K bet money button, 105f after the previous button">
        TexturedImage overlay4 = new TexturedImage("gameAtlas/overlayb");
        overlay4.setPosition(overlay3.getX() + overlay4.getWidth() + 105f, ScreenMetrics.getHeight() - overlay4.getHeight());
        overlay4.setVisible(false);
        ClickableButton button100 = new ClickableButton("gameAtlas/100kb");
        button100.setPosition(button50.getX() + button100.getWidth() + 105f, ScreenMetrics.getHeight() - button100.getHeight());
        overlay4.setContainer(button100);
        BetValueSelector select100 = new BetValueSelector(InGameController.BetValue._100K, button100, overlay4);
        betSelectList.add(select100);
        button100.setOnClick(() -> PlayView.onSelectBetMoney(select100));
        //</editor-fold>

        //<editor-fold desc="200K bet money button, 105f after the previous button">
        TexturedImage overlay5 = new TexturedImage("gameAtlas/overlayb");
        overlay5.setPosition(overlay4.getX() + overlay5.getWidth() + 105f, ScreenMetrics.getHeight() - overlay5.getHeight());
        overlay5.setVisible(false);
        ClickableButton button200 = new ClickableButton("gameAtlas/200kb");
        button200.setPosition(button100.getX() + button200.getWidth() + 105f, ScreenMetrics.getHeight() - button200.getHeight());
        overlay5.setContainer(button200);
        BetValueSelector select200 = new BetValueSelector(InGameController.BetValue._200K, button200, overlay5);
        betSelectList.add(select200);
        button200.setOnClick(() -> PlayView.onSelectBetMoney(select200));
        //</editor-fold>

        //<editor-fold desc="500K bet money button, 105f after the previous button">
        TexturedImage overlay6 = new TexturedImage("gameAtlas/overlayb");
        overlay6.setPosition(overlay5.getX() + overlay6.getWidth() + 105f, ScreenMetrics.getHeight() - overlay6.getHeight());
        overlay6.setVisible(false);
        ClickableButton button500 = new ClickableButton("gameAtlas/500kb");
        button500.setPosition(button200.getX() + button500.getWidth() + 105f, ScreenMetrics.getHeight() - button500.getHeight());
        overlay6.setContainer(button500);
        BetValueSelector select500 = new BetValueSelector(InGameController.BetValue._500K, button500, overlay6);
        betSelectList.add(select500);
        button500.setOnClick(() -> PlayView.onSelectBetMoney(select500));
        //</editor-fold>

        //</editor-fold>

        //<editor-fold desc="In game mode Back Button">
        ClickableButton backButton = new ClickableButton("gameAtlas/btBack");
        backButton.setPosition(0, ScreenMetrics.getHeight() - backButton.getHeight() - 5f);
        // Plays the click sound at once; simpleOnClickButton then runs the callback that opens the
        // exit confirmation.
        backButton.setOnClick(() -> {
            SoundManager.playSound("audio/sound/sfx_click.mp3");
            GameActions.simpleOnClickButton(backButton, () ->
                    DialogManager.getInstance().showDialog(DialogConfig.EXIT_CONFIRM));
        });
        //</editor-fold>

        //<editor-fold desc="Setting Button">
        ClickableButton settingButton = new ClickableButton("gameAtlas/btSettingGame");
        settingButton.setPosition(ScreenMetrics.getWidth() - settingButton.getWidth(), ScreenMetrics.getHeight() - backButton.getHeight() - 5f);
        settingButton.setOnClick(() -> {
            SoundManager.playSound("audio/sound/sfx_click.mp3");
            GameActions.simpleOnClickButton(settingButton, () -> {
                // Shows the SDK fullscreen first; the settings dialog opens on success and on
                // failure alike, only the log line differs.
                BauCuaGame.sdk.ShowFullscreen(isSuccess -> {
                    if (isSuccess) {
                        System.out.println("-> SDK SHOW FULLSCREEN SUCCESS");
                        DialogManager.getInstance().showDialog(DialogConfig.SETTING);
                    } else {
                        System.out.println("-> SDK SHOW FULLSCREEN FAIL");
                        DialogManager.getInstance().showDialog(DialogConfig.SETTING);
                    }
                });
            });
        });
        //</editor-fold>

        //<editor-fold desc="Player total money">

        boxMoney = new TexturedImage("gameAtlas/boxMoney");
        // The box is centred on screen, and the label placed in it starts at "0 VND" until setUp
        // or a count rewrites it.
        boxMoney.setPosition(ScreenMetrics.getCenterWidth() - boxMoney.getHalfWidth(), ScreenMetrics.getCenterHeight() - boxMoney.getHalfHeight());

        moneyLb = new LabelElement("0 VND");
        moneyLb.setAlignment(Align.center);
        moneyLb.setContainer(boxMoney);


        //</editor-fold>

        /** Hand anim */
        handImg = new TexturedImage("gameAtlas/hand");
        // Hidden until showHandAnim places and reveals it.
        handImg.setVisible(false);
        handImg.setPosition(ScreenMetrics.getCenterWidth() - handImg.getHalfWidth(), ScreenMetrics.getCenterHeight() - handImg.getHalfHeight());

        //<editor-fold desc="Gift Button">
        giftIcon = new ClickableButton("gameAtlas/iconGift");
        // A centred origin makes the rotations in giftIdleAnim pivot about the icon's middle.
        giftIcon.setOrigin(Align.center);
        giftIcon.setPosition(40, ScreenMetrics.getCenterHeight() - giftIcon.getHalfHeight() + 50f);
        giftIcon.setOnClick(() -> {
            GiftBoxDialogData data = new GiftBoxDialogData();
            // The amount is read from DataManager at click time, not from the static counters.
            data.currentTotalMoney = DataManager.INSTANCE.getTotalMoney();
            DialogManager.getInstance().showDialog(DialogConfig.GIFTBOX_CONFIRM, data);
        });


        //</editor-fold>

        //<editor-fold desc="Adding actors to current view">
        addActor(bgImg, false, true, false);

        addActor(overlay1, true, false, false);
        addActor(overlay2, true, false, false);
        addActor(overlay3, true, false, false);
        addActor(overlay4, true, false, false);
        addActor(overlay5, true, false, false);
        addActor(overlay6, true, false, false);

        addActor(button10, true, false, false);
        addActor(button20, true, false, false);
        addActor(button50, true, false, false);
        addActor(button100, true, false, false);
        addActor(button200, true, false, false);
        addActor(button500, true, false, false);

        addActor(backButton, true, false, false);
        addActor(settingButton, true, false, false);

        addActor(boxMoney, true, false, false);
        addActor(moneyLb, false, false, false);
        addActor(giftIcon, true, false, false);
        //</editor-fold>

        /** Bet money images, added to the dialog group */
        betMoneyList = new ArrayList<>();
        // Chips go into the dialog group instead of this view, so they share a layer with the hand
        // and banners.
        BetMoney element = new BetMoney(15, new Vector2(0, 0));
        betMoneyList.add(element);
        viewStage.getDialogGr().addActor(element.moneyImg);

        element = new BetMoney(0, new Vector2(0, -2));
        betMoneyList.add(element);
        viewStage.getDialogGr().addActor(element.moneyImg);

        element = new BetMoney(-30, new Vector2(0, 0));
        betMoneyList.add(element);
        viewStage.getDialogGr().addActor(element.moneyImg);

        element = new BetMoney(45, new Vector2(6, 2));
        betMoneyList.add(element);
        viewStage.getDialogGr().addActor(element.moneyImg);

        element = new BetMoney(60, new Vector2(50, 50));
        betMoneyList.add(element);
        viewStage.getDialogGr().addActor(element.moneyImg);

        element = new BetMoney(-45, new Vector2(0, 50));
        betMoneyList.add(element);
        viewStage.getDialogGr().addActor(element.moneyImg);

        //<editor-fold desc="win money">
        winMoneyViewList = new ArrayList<>();
        element = new BetMoney(20, new Vector2(0, 0));
        winMoneyViewList.add(element);
        viewStage.getDialogGr().addActor(element.moneyImg);

        element = new BetMoney(0, new Vector2(0, 0));
        winMoneyViewList.add(element);
        viewStage.getDialogGr().addActor(element.moneyImg);

        element = new BetMoney(-30, new Vector2(0, 0));
        winMoneyViewList.add(element);
        viewStage.getDialogGr().addActor(element.moneyImg);

        element = new BetMoney(45, new Vector2(0, 0));
        winMoneyViewList.add(element);
        viewStage.getDialogGr().addActor(element.moneyImg);

        element = new BetMoney(-60, new Vector2(0, 0));
        winMoneyViewList.add(element);
        viewStage.getDialogGr().addActor(element.moneyImg);

        element = new BetMoney(80, new Vector2(0, 0));
        winMoneyViewList.add(element);
        viewStage.getDialogGr().addActor(element.moneyImg);


        // Added after all twelve chips, so the hand sits later in the group's child order.
        viewStage.getDialogGr().addActor(handImg);

        //</editor-fold>

        //<editor-fold desc="Bet money Limit">
        /** Limit text banner */
        txtLimitBet = new TexturedImage("gameAtlas/txtLimit");
        // Hidden until showLimitBet moves it to a target and reveals it.
        txtLimitBet.setVisible(false);
        txtLimitBet.setPosition(ScreenMetrics.getCenterWidth() - txtLimitBet.getHalfWidth(),
                ScreenMetrics.getCenterHeight() - txtLimitBet.getHalfHeight());
        viewStage.getDialogGr().addActor(txtLimitBet);

        //</editor-fold>

        //<editor-fold desc="Bet money out of money">
        txtOutOfMoney = new TexturedImage("gameAtlas/txtOutOfMoney");
        txtOutOfMoney.setVisible(false);
        txtOutOfMoney.setPosition(ScreenMetrics.getCenterWidth() - txtOutOfMoney.getHalfWidth(),
                ScreenMetrics.getCenterHeight() - txtOutOfMoney.getHalfHeight());
        viewStage.getDialogGr().addActor(txtOutOfMoney);

        //</editor-fold>

        viewAnim = new SlideViewAnim(this);

    }



    /** Method to set the show animation for the image of the hand */
    public static void showHandAnim(Vector2 target) {
        // The hand starts half its width right of the target; with target (200, 300) and an
        // 80-wide hand it spawns at (240, 300).
        float spawnPos_X = target.x + handImg.getHalfWidth();
        float movePos_x = target.x;

        SequenceAction sequenceAction = new SequenceAction();
        // The first step places and reveals the hand; the later steps add their moves to handImg
        // itself, so each move runs beside the loop rather than inside it.
        sequenceAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                handImg.setPosition(spawnPos_X, target.y);
                handImg.setVisible(true);
            }
        }, 0));
        sequenceAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                // Slides to the target x over 0.3 s.
                handImg.addAction(moveTo(movePos_x, target.y, 0.3f));
            }
        }, 0.5f));
        sequenceAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                // Slides back to the spawn x over 0.5 s.
                handImg.addAction(moveTo(spawnPos_X, target.y, 0.5f));
            }
        }, 0.5f));

        // Resets the sequence's progress before forever starts looping it.
        sequenceAction.restart();
        handImg.addAction(forever(sequenceAction));
    }
    /** Method to set the hide animation for the image of the hand */
    public static void hideHandAnim() {
        SequenceAction sequenceAction = new SequenceAction();
        sequenceAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                // Clearing all actions also drops the forever loop from showHandAnim; this runs on
                // the hand's next act, not during the call.
                handImg.clearActions();
                handImg.setVisible(false);
            }
        }, 0));
        sequenceAction.restart();
        handImg.addAction(sequenceAction);
    }

    /** Method to set the animation for the amount of money in the game */
    public static void moneyRunEffect(float delta) {
        // Called with the frame delta; with nothing pending the label is left as it is.
        if (!isMoneyChange) {
            return;
        }

        showMoneyRunEffectTime += delta;
        // The divisor sets a one-second run: with a delta of 0.25 per call, progress goes 0.25,
        // 0.5, 0.75, then 1.
        float timeScale = showMoneyRunEffectTime / 1f;
        float progress = MathUtils.clamp(timeScale, 0, 1);

        int currentMoney = GameActions.numberRunning(currentTotalMoney, totalMoney, progress);
        String displayMoney = Formatters.defaultNumberFormat.format(currentMoney);
        moneyLb.setText(displayMoney + " VND");

        // clamp returns exactly 1 once a second has passed, so the exact comparison ends the run
        // and fixes the start at the target.
        if (progress == 1) {
            isMoneyChange = false;
            currentTotalMoney = totalMoney;
        }
    }

    /** get view index  */
    @Override
    public ViewConfig getViewIndex() {
        // Identifies this view to the view system as the play view.
        return ViewConfig.PLAY;
    }

    @Override
    public void onHideView(){
        super.onHideView();
        hideHandAnim();
        txtLimitBet.setVisible(false);
        txtOutOfMoney.setVisible(false);

        for(BetMoney moneyView : betMoneyList)
            moneyView.moneyImg.setVisible(false);

    }

    @Override
    public void onShowView() {
        super.onShowView();
        // Reveals the stage's game object group together with the view.
        viewStage.getGameObjGr().setVisible(true);
        // The last show's looping wiggle is dropped before a new one starts.
        giftIcon.clearActions();
        // Restarts the looping gift wiggle.
        giftIdleAnim();

        for(BetMoney moneyView : betMoneyList)
            moneyView.moneyImg.setVisible(true);

    }

    /** Sets up the view from its data (the amount of money in the game) */
    @Override
    public void setUp(ViewParam viewParam){
        // A null param casts without error and only skips the label; a param of another type
        // throws ClassCastException.
        PlayViewData info = (PlayViewData) viewParam;
        if (viewParam != null){
            currentTotalMoney = info.totalMoney;
            moneyLb.setText(Formatters.defaultNumberFormat.format(currentTotalMoney) + " VND");
        }

        // The 10K bet is selected again on every setUp.
        onSelectBetMoney(defaultBetSelect);
        // From here on each total-money change starts a count through onTotalMoneyUpdate.
        ValueChangeDispatcher.registerValueChange("playProgress/totalMoney", onTotalMoneyUpdate);
    }

    /** onClick Method */
    public static void onSelectBetMoney(BetValueSelector select) {
        // Plays the sound, marks the clicked selector, then deselects any other selected one, so
        // at most one stays selected apart from a repeat click on the same one.
        SoundManager.playSound("audio/sound/sfx_money2.mp3");
        select.selectBetValue();


        for (BetValueSelector selector : betSelectList) {
            // Compares by identity, so only the clicked instance is skipped.
            if (selector != select) {
                if (selector.isSelected)
                    selector.deselectBetValue();
            }
        }

        // The controller's current bet follows the last selection.
        InGameController.getInstance().CURRENT_BET_VALUE = select.value;
    }

    /**
     * Runs a caller-built sequence on the stage, so it plays without being attached to any one
     * actor.
     */
    public static void playCalculateMoneyAnim(SequenceAction sequence) {
        viewStage.addAction(sequence);
    }

    //<editor-fold desc="Animation of Gift icon">
    public void giftIdleAnim() {
        // Rotations add up to -20 degrees, so the run step sets the angle back to 0 to stop drift;
        // each loop lasts 4 × 0.2 + 0.4 = 1.2 s.
        giftIcon.addAction(forever(
                sequence(
                        rotateBy(15f, 0.2f, Interpolation.smooth),
                        rotateBy(-25f, 0.2f, Interpolation.smooth),
                        rotateBy(35f, 0.2f, Interpolation.smooth),
                        rotateBy(-45f, 0.2f, Interpolation.smooth),
                        run(() -> giftIcon.setRotation(0)),
                        delay(0.4f)
                )
        ));
    }
    //</editor-fold>

    //<editor-fold desc="Animation of limit money bet text label">
    public static void showLimitBet(Vector2 to) {
        // The flag is raised in the first step and cleared 0.1 s after the banner hides, so calls
        // in that roughly 0.4 s window are ignored.
        if (delayShowLimitBet) return;

        txtLimitBet.addAction(sequence(
                run(() -> {
                    delayShowLimitBet = true;
                    // The banner appears 25 px right of the target and rises by its own height
                    // over 0.3 s with swingOut.
                    txtLimitBet.setPosition(to.x + 25f, to.y);
                    txtLimitBet.setVisible(true);
                }),
                moveTo(to.x + 25f, to.y + txtLimitBet.getHeight(),0.3f, Interpolation.swingOut),
                run(() -> txtLimitBet.setVisible(false)),
                delay(0.10f),
                run(() -> delayShowLimitBet = false)
        ));

    }
    //</editor-fold>

    //<editor-fold desc="Animation of out of money bet text label">
    public static void showOutOfMoney(Vector2 to) {
        // Same guard as showLimitBet, here for the out-of-money banner.
        if (delayShowOutOfMoney) return;

        txtOutOfMoney.addAction(
                sequence(
                        run(() -> {
                            delayShowOutOfMoney = true;
                            // Placed 50 px right of the target, then risen by its height plus 50
                            // over 0.3 s.
                            txtOutOfMoney.setPosition(to.x + 50f, to.y);
                            txtOutOfMoney.setVisible(true);
                        }),
                        moveTo(to.x + 50f, to.y + txtOutOfMoney.getHeight() + 50f ,0.3f, Interpolation.swingOut),
                        run(() ->  txtOutOfMoney.setVisible(false)),
                        delay(0.1f),
                        run(() -> {
                            delayShowOutOfMoney = false;
                            // Once the banner is gone and the guard is cleared, the controller is
                            // asked to check the player's money.
                            InGameController.getInstance().checkIfOutOfMoney();
                        })
                ));


    }
    //</editor-fold>

}
