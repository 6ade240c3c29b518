/*
 * Keeps the player's balance and per-round betting state for the dice game and settles each round
 * against the BetSeats on GameScreen. isCanBet is asked before each bet. endGame marks each seat
 * as won or lost from Dice.instance.faces, adds up the losing stakes and flies reward chips to the
 * winning seats before sending them off screen. It then credits twice the winning stakes and shows
 * the net result on ResultScreen. reset clears the round. updateMoney both saves the balance and
 * animates GameScreen's money label, so GameScreen must exist before updateMoney, endGame or reset
 * runs.
 */
package game.logic.controller;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.core.MoneyFormatter;
import game.core.Prefs;
import game.core.ScreenSize;
import game.core.SoundManager;
import game.core.Tools;
import game.core.ui.ActorBuilder;
import game.core.ui.effect.NumberTween;
import game.play.base.GameConfig;
import game.play.board.BetSeat;
import game.play.board.ChipBar;
import game.play.board.Dice;
import game.play.screen.GameScreen;
import game.play.screen.ResultScreen;

public class GameController {
    /**
     * After construction only updateMoney writes this, and it rejects any change that would take
     * the balance below zero.
     */
    public long money;
    /**
     * Bets accepted this round, counted by isCanBet; endGame and reset set it back to 0.
     */
    public int countBet;
    /**
     * isCanBet refuses a bet once countBet reaches this value.
     */
    public int countLimitBet = 6;
    /**
     * endGame settles a round only when this is positive; endGame and reset set it to 0.
     */
    public long totalMoneyBet;
    /**
     * Set when a round is settled and cleared by reset.
     */
    public boolean isCalculator;
    /**
     * Counts consecutive rounds with a negative net result; any round whose net is zero or more
     * sets it back to 0.
     */
    public int countLose;
    public static GameController instance;
    public GameController(){
        instance = this;
        // The balance persists under "Money2" and starts at 1000; a non-positive balance gets 1000
        // added, e.g. -200 becomes 800. No screen exists yet, so no label is animated.
        money = Prefs.getLong("Money2", 1000L);
        if(money <= 0){
            money += 1000;
            Prefs.putLong("Money2", money);
        }
    }

    /**
     * Breaks an amount into chips greedily, from index 5 down, allowing at most 5 chips of each
     * kind. The remainder is taken from the full amount, so value above the cap is dropped. For
     * example, with values {10,50,100,500,1000,5000} and 7300, index 5 gets 1 (leaving 2300),
     * index 4 gets 2 (leaving 300) and index 2 gets 3, giving [0,0,3,0,2,1]. Indices above 5 stay
     * 0.
     */
    private int[] getMoneyValues(long money){
        int[] moneyValues = new int[ChipBar.instance.values.length];
        long temp;
        for(int i = 5; i >= 0; i--){
            temp = money / ChipBar.instance.values[i];
            if(temp > 5){//each kind maximum is 5 chips
                temp = 5;
            }
            moneyValues[i] = (int) temp;
            money %= ChipBar.instance.values[i];
        }
        return moneyValues;
    }
    /**
     * Creates the chips from getMoneyValues above the top centre of the screen. Each chip waits a
     * random 0 to 0.2 s, then moves to a random point within 40 px of the seat's centre while
     * scaling. Every chip is added to the seat's chips, and the chip sound plays once per call.
     */
    private void moveMoney(BetSeat seatDice, long money, Runnable callback){
        int[] moneyValues = getMoneyValues(money);
        for(int i = moneyValues.length - 1; i >= 0; i--){
            for(int j = 0; j < moneyValues[i]; j++){
                Vector2 pos = new Vector2(
                        seatDice.actor.getX(Align.center) + Tools.random(-1f, 1f) * 40,
                        seatDice.actor.getY(Align.center) + Tools.random(-1f, 1f) * 40);
                Actor chip = (Actor) ActorBuilder.image(ChipBar.instance.chipImage(i))
                        .parent(GameScreen.getInstance().chipLayer)
                        .position(ScreenSize.width / 2, ScreenSize.height + GameConfig.chipOffset, 4)
                        .action(Actions.sequence(Actions.delay(Tools.random(0f, 0.2f)),
                                        Actions.parallel(BetSeat.moveAction(pos.x, pos.y, GameConfig.moveDuration, GameConfig.moveInterpolation), BetSeat.scaleAction(GameConfig.scaleDuration)),
                                        Actions.run(callback)
                                )
                        ).build();
                seatDice.chips.add(chip);
            }
        }
        SoundManager.playChipSound();
    }
    public void endGame(){
        BetSeat[] diceSeats = GameScreen.getInstance().seats;
        for(BetSeat seatDice : diceSeats){
            int[] kq = Dice.instance.faces;
            for(int i : kq){
                // A seat wins when any die shows its face. setWin(false) is called for each die
                // checked before a match, so a seat with face 5 and dice {2,5,5} gets false and
                // then true.
                if(i == seatDice.face){
                    seatDice.setWin(true);
                    break;
                }
                seatDice.setWin(false);
            }
        }
        //Winning
        if(totalMoneyBet > 0){
            // Settlement happens only when some money was bet.
            isCalculator = true;
            totalMoneyBet = 0;
            countBet = 0;
            Array<Integer> listWinning = new Array<>();
            Array<Integer> listLosing = new Array<>();
            // listWinning keeps repeated faces, so dice {3,3,1} give [3,3,1]. listLosing gets the
            // face of every seat that no die shows.
            int[] numberShow = Dice.instance.faces;
            for(int number : numberShow){
                listWinning.add(number);
            }
            for(BetSeat s : GameScreen.getInstance().seats){
                if(!listWinning.contains(s.face, false)){
                    listLosing.add(s.face);
                }
            }
            long losingMoney = 0;
            for(int i : listLosing){
                // Seats are looked up with their face as the index, which relies on seats[f].face
                // being f.
                BetSeat allSeatBetDice = GameScreen.getInstance().seats[i];
                if(allSeatBetDice.betMoney > 0) {
                    losingMoney += allSeatBetDice.betMoney;
                    allSeatBetDice.loseBet();
                }
            }
            long winningMoney = 0;
            if(listWinning.size > 0) {
                // A face that shows on two dice is counted twice. With 100 on face 3 and dice
                // {3,3,1}, winningMoney is 200, 400 is credited, and the seat's chip animation is
                // scheduled twice.
                for (int i : listWinning) {
                    BetSeat seatDice = GameScreen.getInstance().seats[i];
                    if (seatDice.betMoney > 0) {
                        winningMoney += seatDice.betMoney;
                        // After 0.5 s, reward chips equal to the stake fly to the seat. As each
                        // lands, every chip in seatDice.chips slides off the bottom of the screen
                        // and is removed.
                        Tools.runAfter(seatDice.actor, 0.5f, () -> {
                            moveMoney(seatDice, seatDice.betMoney, () -> {
                                //return reward chip
                                for (Actor chip : seatDice.chips) {
                                    chip.addAction(Actions.sequence(Actions.delay(0.2f),
                                                    Actions.moveToAligned(ScreenSize.width / 2, -GameConfig.chipOffset, Align.top, GameConfig.returnDuration, GameConfig.returnInterpolation),
                                                    Actions.removeActor())
                                    );
                                }
                                SoundManager.playReturnSound();
                            });
                        });
                    }
                }
                final long moneyWin = winningMoney*2;//Tiền nhận=tiền đặt*2
                // The credit goes through updateMoney, so the label animates to the new balance.
                Tools.runAfter(GameScreen.getInstance().chipLayer, 0.5f, () -> {
                    updateMoney(moneyWin);
                });
            }
            // The net is the winning stakes minus the losing stakes, not the credit. For example,
            // 100 on a double and 50 lost gives 200 - 50 = 150, which is reported as a win.
            long moneyWinWithComission = winningMoney-losingMoney;
            if(moneyWinWithComission < 0){
                countLose++;
            }else{
                countLose = 0;
            }
            // When something was won, the result waits 1.5 s so the chip animations can play;
            // otherwise it waits 0.7 s.
            Tools.runAfter(ResultScreen.getInstance(), winningMoney > 0?1.5f:0.7f, () -> {
                ResultScreen.getInstance().showResult(moneyWinWithComission >= 0, (long) Math.abs(moneyWinWithComission));
            });
        }
    }
    public boolean isCanBet(BetSeat seat){
        // When the chosen chip exceeds the balance, a cheaper chip is tried before warning.
        // countBet rises for every bet taken, a cheaper chip's too, so the sixth reaches the limit.
        if(money < ChipBar.instance.selectedValue()){
            if(money == 0){
                return GameScreen.getInstance().betWarning.show(seat, true);
            }else{
                if(!ChipBar.instance.selectAffordable()){
                    return GameScreen.getInstance().betWarning.show(seat, true);
                }
            }
        }
        // The counter rises before the limit check, so a refused bet still counts. It keeps
        // climbing past the limit until endGame or reset sets it to 0.
        countBet ++;
        if(countBet >= countLimitBet) {
            return  GameScreen.getInstance().betWarning.show(seat, false);
        }
        return true;
    }
    public void reset(){
        // A balance of 0 is topped up to 1000 through updateMoney before the round state and each
        // seat are cleared.
        if(money <= 0){
            updateMoney(1000);
        }
        isCalculator = false;
        totalMoneyBet = 0;
        countBet = 0;
        BetSeat[] diceSeats = GameScreen.getInstance().seats;
        for(BetSeat s : diceSeats){
            s.reset();
        }
    }
    public String txtMoney(){
        // Formats the balance with MoneyFormatter and puts "$" in front.
        return "$"+MoneyFormatter.format(money);
    };
    public void updateMoney(long change){
        // A change that would make the balance negative is ignored completely: with 300 and a
        // change of -500, nothing is animated or saved.
        long tempMoney = money +change;
        if(tempMoney < 0){
            return;
        }
        // The tween has to read the old balance before the next line overwrites it.
        NumberTween.animate(GameScreen.getInstance().moneyLabel, "$", money, tempMoney, 0.3f);
        money = tempMoney;
        Prefs.putLong("Money2", money);
    }

}
