/*
 * Checks game rules against one shared game that a class-wide setup boots and takes to its play
 * screen, driving it by tapping shown actors, waiting, and then reading the balance, the
 * controller's bet and which actors are shown. Tests share that game's state: the balance in
 * DataManager, any open dialog and the bowl's position. JUnit sets no run order, so tests that
 * open a result or popup dialog close it before they end, and the bowl test first brings the bowl
 * closed. Other tests build their own view, dialog, view manager or data model and check how added
 * actors are grouped, how a view switch calls back, how value changes reach listeners by path, and
 * how the save is read and written by path.
 */
package com.lorneren.game;

import com.badlogic.gdx.Gdx;
import com.lorneren.game.mypackage.database.DataManager;
import com.lorneren.game.mypackage.database.DataModel;
import com.lorneren.game.mypackage.database.ValueChangeDispatcher;
import com.lorneren.game.mypackage.elements.LabelElement;
import com.lorneren.game.mypackage.elements.ParticleEffectWidget;
import com.lorneren.game.mypackage.elements.TexturedImage;
import com.lorneren.game.mypackage.ui.dialog.BaseDialog;
import com.lorneren.game.mypackage.ui.dialog.DialogConfig;
import com.lorneren.game.mypackage.ui.dialog.DialogParam;
import com.lorneren.game.mypackage.ui.view.BaseView;
import com.lorneren.game.mypackage.ui.view.ViewConfig;
import com.lorneren.game.mypackage.ui.view.ViewManager;
import com.lorneren.game.mypackage.ui.view.ViewParam;
import com.lorneren.game.views.PlayView;
import event.ValueListener;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static com.lorneren.game.GameHarness.run;
import static com.lorneren.game.GameHarness.shown;
import static com.lorneren.game.GameHarness.tap;
import static com.lorneren.game.GameHarness.tapAndWait;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The rules the jobs rest on, on a game that has opened its play screen.
 */
public class RulesTest {
    /**
     * Runs once for the whole class, so each test starts from whatever state the tests before it
     * left in the game.
     */
    @BeforeClass
    public static void openPlay() {
        GameHarness.boot();
        run(4.2f);
        tap(shown("menuAtlas/btPlay"));
        run(1.5f);
    }

    /**
     * Reads the balance from the shared DataManager, the same store the tests set with
     * updateTotalMoney.
     */
    static int balance() {
        return DataManager.getInstance().getTotalMoney();
    }


    /**
     * The bowl counts as closed only when its x is exactly the disk's x plus 30; for example, disk
     * at 100 and bowl at 130 is closed, and any other x is open. Both actors must be shown, since
     * shown gives null for an actor that is not and getX on it would fail.
     */
    static boolean bowlClosed() {
        return shown("gameAtlas/bowl").getX() == shown("gameAtlas/disk").getX() + 30;
    }

    @Test
    public void aValueAboveTheBalanceStepsDownToTheLargestItCovers() {
        tapAndWait("gameAtlas/500kb", 0.5f);
        DataManager.getInstance().updateTotalMoney(120000);
        // The 500K choice is above the 120000 balance, so the test expects the stake to drop to
        // 100K, leaving 120000 − 100000 = 20000.
        tapAndWait("gameAtlas/bet2", 3f);
        assertEquals(20000, balance());
        assertSame(InGameController.BetValue._100K, InGameController.getInstance().CURRENT_BET_VALUE);
        // Only the selector holding 100K may show as selected, and every other one must not.
        for (BetValueSelector selector : PlayView.betSelectList)
            assertEquals(selector.value == InGameController.BetValue._100K, selector.isSelected);
        // The open round pays or not; its dialog is closed for the next test.
        tapAndWait("gameAtlas/bowl", 5f);
        tapAndWait("gameAtlas/btContinue", 1f);
    }

    @Test
    public void outOfMoneyStartsBelowTheSmallestBet() {
        // No popup is expected at 10000 and one is expected at 9999, which pins the out-of-money
        // threshold to any balance below 10000.
        DataManager.getInstance().updateTotalMoney(10000);
        InGameController.getInstance().checkIfOutOfMoney();
        run(1.5f);
        assertNull(shown("gameAtlas/popup"));
        DataManager.getInstance().updateTotalMoney(9999);
        InGameController.getInstance().checkIfOutOfMoney();
        run(1.5f);
        assertNotNull(shown("gameAtlas/popup"));
        // Its dialog is closed for the next test.
        tapAndWait("gameAtlas/btOrange", 1f);
    }

    @Test
    public void theBowlTakesNoTapWhileItShakesAndARoundWithNoStakeShowsNoDialog() {
        // A fixed 500000 lets the later check show that the round with no stake neither took nor
        // paid anything.
        DataManager.getInstance().updateTotalMoney(500000);
        // The open bowl lies half off the screen: the disk takes the same taps.
        if (!bowlClosed())
            tapAndWait("gameAtlas/disk", 3f);
        // Opens a round with no stake; a tap while it opens and pays is not taken.
        tapAndWait("gameAtlas/bowl", 0.5f);
        tapAndWait("gameAtlas/disk", 3f);
        assertFalse(bowlClosed());
        // No win or lose text and an unchanged balance show that the round had no stake and raised
        // no result dialog.
        assertNull(shown("menuAtlas/txtWin"));
        assertNull(shown("menuAtlas/txtLose"));
        assertEquals(500000, balance());
        // Closes and shakes; a tap during the shake is not taken.
        tapAndWait("gameAtlas/disk", 1f);
        tapAndWait("gameAtlas/bowl", 2f);
        // Had the tap during the shake been taken, the bowl would have opened and this would be
        // false.
        assertTrue(bowlClosed());
    }

    /**
     * Builds a bare view on the game's view stage that reports itself as LOADING and sets nothing
     * up.
     */
    static BaseView emptyView() {
        return new BaseView(BauCuaGame.viewStage) {
            public ViewConfig getViewIndex() {
                return ViewConfig.LOADING;
            }

            public void setUp(ViewParam param) {
            }
        };
    }

    @Test
    public void anActorAddedAloneGoesToTheLayerOfItsKind() {
        BaseView view = emptyView();
        BaseDialog dialog = new BaseDialog(BauCuaGame.viewStage) {
            public DialogConfig getDialogIndex() {
                return DialogConfig.WIN;
            }

            public void setUp(DialogParam param) {
            }
        };
        // Runs the same checks once on a view and once on a dialog, each time with new actors.
        for (boolean inView : new boolean[]{true, false}) {
            LabelElement label = new LabelElement("");
            ParticleEffectWidget particle = new ParticleEffectWidget("particles/victory.p");
            TexturedImage image = new TexturedImage("gameAtlas/disk");
            // Each actor is added through the plain addActor, and the container must sort it by
            // kind: label to the label group, particle effect to the particle group, textured
            // image to the element group.
            for (com.badlogic.gdx.scenes.scene2d.Actor actor : List.of(label, particle, image)) {
                if (inView)
                    view.addActor(actor);
                else
                    dialog.addActor(actor);
            }
            assertSame(inView ? view.getLabelGr() : dialog.getLabelGr(), label.getParent());
            assertSame(inView ? view.getParticleGr() : dialog.getParticleGr(), particle.getParent());
            assertSame(inView ? view.getElementGr() : dialog.getElementGr(), image.getParent());
        }
    }

    @Test
    public void aSwitchWithNoViewShowingStillCallsBack() {
        // A new manager has no view showing, and the callback is checked right after the call, so
        // the switch must call back synchronously.
        ViewManager manager = new ViewManager();
        manager.addViewToDic(emptyView());
        // A one-element array lets the lambda set a flag, since a captured local must be
        // effectively final.
        boolean[] called = {false};
        manager.switchView(ViewConfig.LOADING, () -> called[0] = true);
        assertTrue(called[0]);
    }

    @Test
    public void aChangeReachesTheListenersOfItsExactPathUntilTheyLeave() {
        List<Object> heard = new ArrayList<>();
        ValueListener<Object> listener = heard::add;
        // The same listener sits on the parent path and on the exact totalMoney path; only the
        // exact path may hear the change, so 700000 must be recorded once, not twice.
        ValueChangeDispatcher.registerValueChange("playProgress", listener);
        ValueChangeDispatcher.registerValueChange("playProgress/totalMoney", listener);
        DataManager.getInstance().updateTotalMoney(700000);
        ValueChangeDispatcher.unregisterValueChange("playProgress/totalMoney", listener);
        // After unregistering, 800000 must reach no listener, so the list holds just 700000.
        DataManager.getInstance().updateTotalMoney(800000);
        assertEquals(List.of(700000), heard);
    }

    @Test
    public void theSaveIsReadAndWrittenByPath() {
        DataModel model = new DataModel();
        // Writes a save into the BauCuaData preferences under DATA before init, so init reads this
        // JSON rather than any earlier save.
        Gdx.app.getPreferences("BauCuaData").putString("DATA", "{\"playProgress\":{\"totalMoney\":1234}}");
        model.init(null);
        assertEquals(Integer.valueOf(1234), model.readData("playProgress/totalMoney", Integer.class));
        // A field missing from the save must give null, not an error.
        assertNull(model.readData("playProgress/noSuchField", Integer.class));
        model.updateData("playProgress/totalMoney", 4321, null);
        // A fresh model reading 4321 shows that updateData wrote the save back to preferences, not
        // only to memory.
        DataModel reloaded = new DataModel();
        reloaded.init(null);
        assertEquals(Integer.valueOf(4321), reloaded.readData("playProgress/totalMoney", Integer.class));
    }
}
