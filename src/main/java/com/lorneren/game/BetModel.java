/*
 * Holds one bet square's state: the amount staked this round, the chip views flown onto it, and a
 * paired list of payout chips. addBetMoney checks the balance and syncs the selected bet value. It
 * then animates the next chip from PlayView's shared pool, indexed by BetControl.betNum, and
 * deducts the stake. The win and lose methods animate those chip lists, and resetBet empties them
 * for the next round.
 */
package com.lorneren.game;

import app.game.GameStage;
import app.sound.SoundManager;
import com.badlogic.gdx.math.Vector2;
import com.lorneren.game.mypackage.database.DataManager;
import com.lorneren.game.views.PlayView;

import java.util.ArrayList;
import java.util.List;

public class BetModel {
    public final GameStage viewStage;
    private BetControl betControl;
    private int id;
    private Vector2 position;
    private BetView view;
    private int betMoneyHold;
    public boolean isRefundBet;
    /**
     * Chips taken from PlayView.betMoneyList in the order they were placed. winBetMoneys holds the
     * chips from winMoneyViewList at the same pool indices, so index i in both lists refers to one
     * bet.
     */
    public List<BetMoney> betMoneys;
    public List<BetMoney> winBetMoneys;

    public BetModel(BetControl betControl, GameStage gameStage, int betId, float x, float y) {
        this.id = betId;
        this.viewStage = gameStage;
        this.betControl = betControl;
        position = new Vector2(x, y);
        betMoneyHold = 0;
        isRefundBet = false;

        betMoneys = new ArrayList<>();
        winBetMoneys = new ArrayList<>();

        view = new BetView(betControl, this, "gameAtlas/bet" + betId, position.x, position.y);
    }

    /**
     * Gets its result through two checks: a balance below MIN_BET shows the hint, and a bet value
     * above the balance silently aborts.
     */
    public void addBetMoney() {
        // Below the smallest bet the out-of-money hint is shown and no bet is placed.
        if(DataManager.getInstance().getTotalMoney() < InGameController.MIN_BET)
        {
            PlayView.showOutOfMoney(new Vector2(view.getDiceImage().getX(), view.getDiceImage().getY()));
            return;
        }

        // The current bet value is refreshed first, and the matching selector button is then
        // highlighted so the UI shows the value actually charged below.
        InGameController.getInstance().autoSwitchBetValue();

        for(var btn : PlayView.betSelectList)
        {
            if(btn.value == InGameController.getInstance().CURRENT_BET_VALUE)
            {
                PlayView.onSelectBetMoney(btn);
            }
        }

        int money = InGameController.getInstance().getCurrentBetValue();

        // Example: with a balance of 30K and a current value of 50K, nothing is placed or
        // deducted.
        if (money > DataManager.getInstance().getTotalMoney()) {
            return;
        }

        SoundManager.playSound("audio/sound/sfx_money.mp3");

        // Accumulates over taps; two taps at value v leave betMoneyHold at 2v.
        betMoneyHold += money;

        String imagePath = getBetMoneyImagePath(InGameController.getInstance().CURRENT_BET_VALUE);

        // betNum picks the next unused chip across all squares, so each pool needs at least
        // MAX_BET_NUM entries. The index is read before betNum is incremented at the end.
        PlayView.betMoneyList.get(betControl.betNum).betActions(imagePath, view.getDiceImage());
        betMoneys.add(PlayView.betMoneyList.get(betControl.betNum));
        winBetMoneys.add(PlayView.winMoneyViewList.get(betControl.betNum));

        DataManager.getInstance().minusMoney(money);
        betControl.betNum++;
    }

    /**
     * Maps each bet value to its chip image; any other value leaves the path null.
     */
    private String getBetMoneyImagePath(InGameController.BetValue betValue) {
        String imagePath = null;
       switch (betValue) {
            case _10K:
                imagePath = "gameAtlas/10kb";
                break;
            case _20K:
                imagePath = "gameAtlas/20kb";
                break;
            case _50K:
                imagePath = "gameAtlas/50kb";
                break;
            case _100K:
                imagePath = "gameAtlas/100kb";
                break;
            case _200K:
                imagePath = "gameAtlas/200kb";
                break;
            case _500K:
                imagePath = "gameAtlas/500kb";
                break;
        }
        return imagePath;
    }

    public void clearEffect() {
        view.clearEffect();
    }

    public int getBetMoneyHold() {
        return betMoneyHold;
    }

    public int getId() {
        return id;
    }

    public Vector2 getPosition() {
        return position;
    }

    public BetView getView() {
        return view;
    }

    /**
     * Sends this square's placed chips and every chip in the shared payout list, not only this
     * square's, to the bottom and hides them.
     */
    public void hideAllMoneyAnim() {
        for (BetMoney betMoney : betMoneys) {
            betMoney.hideBetActionsWin();
        }
        for (BetMoney betMoney : PlayView.winMoneyViewList) {
            betMoney.hideBetActionsWin();
        }
    }

    public void loadImage() {
        view.loadImage();
    }

    public void resetBet() {
        betMoneyHold = 0;
        isRefundBet = false;
        betMoneys.clear();
        winBetMoneys.clear();
    }

    public void showEffectLose() {
        view.showEffectLose();
    }

    public void showEffectWin() {
        view.showEffectWin();
    }

    /**
     * Flies the staked chips off the top of the screen and then parks them below it.
     */
    public void showLoseMoneyAnim() {
        for (BetMoney betMoney : betMoneys) {
            betMoney.hideBetActionsLose();
        }
    }

    /**
     * Gives the i-th payout chip the image of the i-th staked chip, so the payout repeats the
     * staked denominations. addBetMoney keeps both lists the same length by adding one entry to
     * each.
     */
    public void showWinMoneyAnim() {
        for(int i = 0;i < winBetMoneys.size();i++)
        {
            String imgPath = betMoneys.get(i).moneyImg.getImgName();
            winBetMoneys.get(i).winActions(imgPath, view.getDiceImage());
        }
    }
}
