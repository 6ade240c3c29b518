/*
 * Plays the game end to end on the headless backend from GameHarness, booted once for the class
 * with a DesktopServices subclass as its platform. Tests run in name order on that one game, so
 * each starts from the screen, bet value and balance the previous test left. Each taps stage
 * actors found by image name or label text, renders simulated time with GameHarness.run, and
 * checks the balance in DataManager and what is shown. Expected balances chain across tests:
 * 2,000,000 less six 50,000 chips is the 1,700,000 that the first roll starts from.
 */
package com.lorneren.game;

import app.asset.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.lorneren.game.desktop.DesktopServices;
import com.lorneren.game.mypackage.database.DataManager;
import com.lorneren.game.mypackage.elements.TexturedImage;
import com.lorneren.game.views.PlayView;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.util.HashMap;
import java.util.Map;

import static com.lorneren.game.GameHarness.label;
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
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

/**
 * The game's jobs in the order a player meets them, on one booted game.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameJobsTest {
    /** An app-open ad waits to be shown; the reward video answers as the test sets it. */
    static class Platform extends DesktopServices {
        /**
         * What the next ShowVideoReward answers; tests set it before tapping a video button.
         */
        boolean videoGranted;
        /**
         * App-open requests are kept unanswered, so j01 closes the ad itself and can check that
         * the game waits for it.
         */
        java.util.List<AppOpenCallback> appOpenShows = new java.util.ArrayList<>();

        @Override
        public boolean isOpenAdsLoaded() {
            // An open ad always counts as loaded, so the boot screen asks for one.
            return true;
        }

        @Override
        public void ShowAppOpen(AppOpenCallback callback) {
            appOpenShows.add(callback);
        }

        @Override
        public void ShowVideoReward(VideoRewardCallback callback) {
            // Answers at once, on the caller's thread, with videoGranted.
            callback.OnEvent(videoGranted);
        }
    }

    /**
     * Shared by every test, since the booted game keeps it as its platform.
     */
    static final Platform platform = new Platform();
    static BauCuaGame game;

    @BeforeClass
    public static void boot() {
        // GameHarness.boot returns the already booted game when there is one, so the whole class
        // runs on one instance.
        game = GameHarness.boot(platform);
    }

    static int balance() {
        return DataManager.getInstance().getTotalMoney();
    }


    /** Rolls one round: the bowl closes and shakes, then opens, pays and shows its dialog. */
    static Map<Integer, Integer> roll() {
        // The bowl counts as in place when its x is the disk's plus 30; otherwise a first tap and
        // 3 s of frames bring it there before the tap that rolls.
        if (shown("gameAtlas/bowl").getX() != shown("gameAtlas/disk").getX() + 30)
            tapAndWait("gameAtlas/bowl", 3f);
        tapAndWait("gameAtlas/bowl", 0.2f);
        Map<Integer, Integer> faces = new HashMap<>();
        // Dice images in the game object group are counted per face name, so a face on two dice
        // counts 2: images dice0, dice0 and dice3 yield {0=2, 3=1}, and faces not rolled are
        // absent.
        for (int face = 0; face < 6; face++) {
            for (com.badlogic.gdx.scenes.scene2d.Actor actor : BauCuaGame.viewStage.getGameObjGr().getChildren()) {
                if (actor instanceof TexturedImage && ((TexturedImage) actor).getImgName().equals("gameAtlas/dice" + face))
                    faces.merge(face, 1, Integer::sum);
            }
        }
        return faces;
    }

    @Test
    public void j01_bootLoadsAssetsStartsTheSaveAndGoesHomeAfterTheLoadingView() {
        // Textures go through the game's own TextureLoader, and the atlas is loaded before the
        // first frame.
        assertTrue(AssetLoader.assetManager.getLoader(Texture.class) instanceof app.texture.TextureLoader);
        assertTrue(AssetLoader.assetManager.isLoaded("texture/game.atlas"));
        assertEquals(2000000, balance());
        assertSame(BauCuaGame.bootScreen, game.getScreen());
        // At 3.8 s the loading view still shows; by 4.3 s the app-open ad has been asked for, yet
        // the screen changes only when its callback answers.
        run(3.8f);
        assertSame(BauCuaGame.bootScreen, game.getScreen());
        // The app-open ad is asked for once, and home follows when it is closed.
        run(0.5f);
        assertEquals(1, platform.appOpenShows.size());
        assertSame(BauCuaGame.bootScreen, game.getScreen());
        platform.appOpenShows.get(0).OnEvent(true);
        assertSame(BauCuaGame.homeScreen, game.getScreen());
        // Music starts looping on reaching home and is played once; j10 checks it is not played
        // again.
        verify(GameHarness.music).setLooping(true);
        verify(GameHarness.music, times(1)).play();
    }

    @Test
    public void j02_playOpensTheGameWithTheBalance() {
        tapAndWait("menuAtlas/btPlay", 1.5f);
        assertSame(BauCuaGame.gameScreen, game.getScreen());
        assertTrue(InGameController.getInstance().canPlay);
        // The balance shows with comma grouping and a VND suffix.
        assertEquals("2,000,000 VND", PlayView.moneyLb.getText().toString());
    }

    @Test
    public void j03_oneBetValueIsChosenAtATimeAndUsed() {
        tapAndWait("gameAtlas/50kb", 0.5f);
        // Exactly one bet-value chip is selected after the tap.
        long selected = PlayView.betSelectList.stream().filter(s -> s.isSelected).count();
        assertEquals(1, selected);
        assertSame(InGameController.BetValue._50K, InGameController.getInstance().CURRENT_BET_VALUE);
        // One 50,000 chip placed on cell 3 comes out of the balance at once.
        tapAndWait("gameAtlas/bet3", 1f);
        assertEquals(2000000 - 50000, balance());
    }

    @Test
    public void j04_chipsFlyToTheCellUpToSixThenTheLimitBanner() {
        TexturedImage cell = shown("gameAtlas/bet0");
        // The count starts at 2 because j03 placed the first chip; five more on cell 0 make six in
        // all, 300,000.
        for (int chip = 2; chip <= 6; chip++)
            tapAndWait("gameAtlas/bet0", 0.3f);
        run(3f);
        assertEquals(2000000 - 6 * 50000, balance());
        BetMoney last = PlayView.betMoneyList.get(5);
        assertTrue(last.moneyImg.isVisible());
        // The sixth chip's centre, less its positionOffset.x, lands on the cell's centre within 1
        // px once it has flown there.
        assertEquals(cell.getX() + cell.getHalfWidth(), last.moneyImg.getX() + last.moneyImg.getHalfWidth() - last.positionOffset.x, 1f);
        // A seventh tap only shows the limit banner; the balance stays at 1,700,000.
        tap(cell);
        run(0.1f);
        assertTrue(PlayView.txtLimitBet.isVisible());
        assertEquals(2000000 - 6 * 50000, balance());
    }

    @Test
    public void j05_rollShowsThreeFacesMarksTheCellsAndPaysOut() {
        run(0.5f);
        Map<Integer, Integer> faces = roll();
        assertEquals(3, faces.values().stream().mapToInt(Integer::intValue).sum());
        // 50,000 on cell 3 and 250,000 on cell 0: a face rolled once pays stake x2, each further
        // die one stake more.
        int payout = 0;
        // Five 50,000 chips from j04 lie on cell 0 and one from j03 on cell 3; rolling 0, 0, 3
        // would pay 250,000×3 + 50,000×2 = 850,000.
        int[] stakes = {250000, 0, 0, 50000, 0, 0};
        for (Map.Entry<Integer, Integer> face : faces.entrySet())
            if (stakes[face.getKey()] > 0)
                payout += stakes[face.getKey()] * (1 + face.getValue());
        for (int id = 0; id < 6; id++) {
            // Each cell carries the win effect if its face was rolled and the lose effect
            // otherwise, never both.
            assertEquals(faces.containsKey(id), shownOver("gameAtlas/effWin", id));
            assertEquals(!faces.containsKey(id), shownOver("gameAtlas/effLose", id));
        }
        run(3.5f);
        // After the payout the balance is j04's 1,700,000 plus the payout, and the dialog shows
        // win text only when something was paid.
        assertEquals(1700000 + payout, balance());
        assertEquals(payout > 0, shown("menuAtlas/txtWin") != null);
        assertEquals(payout == 0, shown("menuAtlas/txtLose") != null);
    }

    static boolean shownOver(String effect, int cellId) {
        // Matches on exact x and y, so an effect counts only when placed at the cell's own
        // position; only visible actors of the game object group are checked.
        TexturedImage cell = shown("gameAtlas/bet" + cellId);
        for (com.badlogic.gdx.scenes.scene2d.Actor actor : BauCuaGame.viewStage.getGameObjGr().getChildren()) {
            if (actor.isVisible() && actor instanceof TexturedImage && ((TexturedImage) actor).getImgName().equals(effect)
                    && actor.getX() == cell.getX() && actor.getY() == cell.getY())
                return true;
        }
        return false;
    }

    @Test
    public void j06_winDialogCountsUpAndVideoPaysTheWinAgain() {
        // Closes the dialog j05 left open, if one is.
        if (shown("gameAtlas/btContinue") != null)
            tapAndWait("gameAtlas/btContinue", 1f);
        // Stakes on every cell always win.
        tapAndWait("gameAtlas/20kb", 0.5f);
        // Six 20,000 chips put 120,000 down, so every rolled face hits a staked cell.
        int before = balance();
        for (int id = 0; id < 6; id++)
            tapAndWait("gameAtlas/bet" + id, 0.3f);
        run(3f);
        Map<Integer, Integer> faces = roll();
        // Each distinct face returns its 20,000 stake and each of the three dice adds one stake
        // more, 60,000 in all: faces {2=2, 4=1} give 40,000 + 60,000 = 100,000, the same as j05's
        // rule.
        int win = 20000 * faces.size() + 60000;
        run(2.5f);
        assertEquals(before - 120000 + win, balance());
        run(2f);
        // Once the count-up ends, the dialog shows the win with a plus sign and US-style grouping,
        // such as +100,000.
        assertNotNull(label("+" + String.format(java.util.Locale.US, "%,d", win)));
        assertTrue(com.lorneren.game.dialogs.WinDialog.winEffect.isVisible());
        // A granted video from the red button pays the same win a second time.
        platform.videoGranted = true;
        tapAndWait("gameAtlas/btRed", 0.5f);
        assertEquals(before - 120000 + 2 * win, balance());
        tapAndWait("gameAtlas/btContinue", 1f);
        assertNull(shown("menuAtlas/txtWin"));
    }

    @Test
    public void j06b_loseDialogCountsTheStakeAndContinues() {
        // Stake on one cell until a round misses it.
        for (int round = 0; round < 30 && shown("menuAtlas/txtLose") == null; round++) {
            // Each round clears any open dialog, stakes one 20,000 chip (the value j06 left
            // chosen) on cell 5 and rolls; at most 30 rounds are tried.
            if (shown("gameAtlas/btContinue") != null)
                tapAndWait("gameAtlas/btContinue", 1f);
            tapAndWait("gameAtlas/bet5", 3f);
            roll();
            run(4.5f);
        }
        // The lose dialog shows the 20,000 staked, and its count-up has finished by the time it is
        // read.
        assertNotNull(label("20,000"));
        assertFalse(InGameController.getInstance().isShowMoneyRunning);
        tapAndWait("gameAtlas/btContinue", 1f);
        assertNull(shown("menuAtlas/txtLose"));
    }

    @Test
    public void j07_outOfMoneyDialogGivesTenMillionForAVideoAndTwoOnNoOrAFailedOne() {
        // 5,000 is below the 20,000 chip, so the tap on cell 1 brings the out-of-money notice, and
        // the dialog follows 1.5 s later.
        DataManager.getInstance().updateTotalMoney(5000);
        tapAndWait("gameAtlas/bet1", 0.2f);
        assertTrue(PlayView.txtOutOfMoney.isVisible());
        run(1.5f);
        // The orange button adds 2,000,000 without a video: 5,000 becomes 2,005,000.
        tapAndWait("gameAtlas/btOrange", 1f);
        assertEquals(2005000, balance());
        DataManager.getInstance().updateTotalMoney(5000);
        // checkIfOutOfMoney opens the dialog directly, with no bet tap.
        InGameController.getInstance().checkIfOutOfMoney();
        run(1.5f);
        assertNotNull(label("NHẬN THÊM 2,000,000 VND HOẶC XEM VIDEO ĐỂ NHẬN 10,000,000 VND ?"));
        platform.videoGranted = true;
        // A granted video from the green button adds 10,000,000.
        tapAndWait("gameAtlas/btGreen", 1f);
        assertEquals(10005000, balance());
        DataManager.getInstance().updateTotalMoney(5000);
        InGameController.getInstance().checkIfOutOfMoney();
        run(1.5f);
        // Closing with X adds nothing and leaves 5,000.
        tapAndWait("gameAtlas/btX", 1f);
        assertNull(shown("gameAtlas/popup"));
        assertEquals(5000, balance());
        InGameController.getInstance().checkIfOutOfMoney();
        run(1.5f);
        platform.videoGranted = false;
        // A refused video still adds 2,000,000, and the money label catches up a second later.
        tapAndWait("gameAtlas/btGreen", 1f);
        assertEquals(2005000, balance());
        run(1f);
        assertEquals("2,005,000 VND", PlayView.moneyLb.getText().toString());
    }

    @Test
    public void j08_giftBoxOffersTheBalanceAndAGrantedVideoAddsIt() {
        // The gift offers as much as the current balance, 2,005,000, so a granted video doubles it
        // to 4,010,000.
        tapAndWait("gameAtlas/iconGift", 1.5f);
        assertNotNull(label("XEM VIDEO ĐỂ NHẬN THÊM 2,005,000 VND ?"));
        platform.videoGranted = true;
        tapAndWait("gameAtlas/btGreen", 1f);
        assertEquals(4010000, balance());
    }

    @Test
    public void j09_settingsTurnMusicAndSoundOffAndFlipVibrate() {
        tapAndWait("gameAtlas/btSettingGame", 1.5f);
        TexturedImage music = shown("gameAtlas/audioOn");
        // The first audioOn image is the music switch; turning it off sets the music volume to 0.
        tap(music);
        run(0.5f);
        verify(GameHarness.music).setVolume(0f);
        // Two more taps on the next audioOn image shown leave none shown.
        tapAndWait("gameAtlas/audioOn", 0.5f);
        tapAndWait("gameAtlas/audioOn", 0.5f);
        assertNull(shown("gameAtlas/audioOn"));
        tapAndWait("gameAtlas/btX", 1f);
        // With sound off, clicks still play, but at volume 0.
        verify(GameHarness.click, atLeastOnce()).play(0f);
    }

    @Test
    public void j10_backAsksToExitNoAndXCloseYesGoesHome() {
        tapAndWait("gameAtlas/btBack", 1.5f);
        assertNotNull(label("THOÁT GAME"));
        // A second tap while KHÔNG shrinks and grows back leaves it at its size.
        tapAndWait("gameAtlas/btGreen", 0.05f);
        tapAndWait("gameAtlas/btGreen", 1f);
        assertNull(label("THOÁT GAME"));
        tapAndWait("gameAtlas/btBack", 1.5f);
        assertEquals(1.25f, label("KHÔNG").getFontScaleX(), 0f);
        tapAndWait("gameAtlas/btX", 1f);
        assertNull(label("THOÁT GAME"));
        tapAndWait("gameAtlas/btBack", 1.5f);
        tapAndWait("gameAtlas/btOrange", 1.5f);
        // The orange button leaves for home, and the music is not started a second time.
        assertSame(BauCuaGame.homeScreen, game.getScreen());
        assertNotNull(shown("menuAtlas/btPlay"));
        verify(GameHarness.music, times(1)).play();
    }

    @Test
    public void j11_theBalanceIsSavedAndLoadedOnTheNextStart() {
        // The save is a string under DATA in the BauCuaData preferences and holds the balance j08
        // reached.
        String saved = Gdx.app.getPreferences("BauCuaData").getString("DATA");
        assertTrue(saved, saved.contains("4010000"));
        // initData(null) reads the save back, giving the same 4,010,000.
        DataManager.getInstance().initData(null);
        assertEquals(4010000, balance());
    }

    @Test
    public void j12_aRoundAfterComingBackPaysTheFacesShown() {
        tapAndWait("menuAtlas/btPlay", 1.5f);
        tapAndWait("gameAtlas/20kb", 0.5f);
        for (int id = 0; id < 6; id++)
            tapAndWait("gameAtlas/bet" + id, 0.3f);
        run(3f);
        Map<Integer, Integer> faces = roll();
        run(2.5f);
        // Same rule as j06: three different faces bring back 60,000 + 60,000, leaving 4,010,000
        // unchanged.
        assertEquals(4010000 - 120000 + 20000 * faces.size() + 60000, balance());
    }
}
