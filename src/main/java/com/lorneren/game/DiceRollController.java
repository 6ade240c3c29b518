/*
 * Runs the shake, roll and payout cycle of a three-dice betting round. setUp builds the disk, bowl
 * and dice on the first call and wires taps on the disk or bowl to moveBowl, which alternates
 * between two branches. Closing the bowl plays a shake animation; opening it rolls the dice into
 * rollResult, highlights the bets and queues the payout sequence. rollResult is filled by
 * rollDices and read by showRollResult, calculateMoney and the payout steps, then cleared by
 * resetBet at the end of the payout. InGameController's calculatingMoney flag is set when a payout
 * starts and cleared by resetBet.
 */
package com.lorneren.game;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.lorneren.game.mypackage.actions.DelayedCallbackAction;
import com.lorneren.game.mypackage.database.DataManager;
import com.lorneren.game.mypackage.elements.ClickableButton;
import com.lorneren.game.views.PlayView;
import app.game.GameStage;
import app.game.ScreenMetrics;
import app.sound.SoundManager;
import util.Callback;
import util.Formatters;

import java.util.ArrayList;
import java.util.List;

public class DiceRollController {
    private final GameStage viewStage;
    private Die dice0;
    private Die dice1;
    private Die dice2;
    private List<Die> dices;
    private ClickableButton bowl;
    private ClickableButton disk;
    private Vector2 bowlOpenPos;
    private Vector2 bowlClosePos;
    /**
     * Faces rolled this round, one entry per die in dice order. Duplicates are kept, so a bet
     * counts once for each matching die.
     */
    public List<Integer> rollResult;
    /**
     * True while the bowl sits at its open position; moveBowl flips it and chooses its branch from
     * it.
     */
    public boolean isBowlOpen;
    /**
     * Set by moveBowl; while it is true, the tap handlers on the disk and bowl return without
     * acting.
     */
    public boolean isMoving;
    private BetControl betControl;

    public DiceRollController(GameStage viewStage) {
        this.viewStage = viewStage;
    }

    /**
     * Totals the payout for the rolled faces. The first time a bet id appears, its held stake is
     * added twice and isRefundBet is set; each later appearance of that id adds the stake once
     * more. Example: a stake of 100 on face 2 with a roll of [2, 2, 4] and nothing on 4 gives 200
     * + 100 + 0 = 300.
     */
    private void calculateMoney() {
        InGameController.getInstance().calculatingMoney = true;
        int money = 0;
        for (int id : rollResult) {
            if (!betControl.getModelById(id).isRefundBet) {
                betControl.getModelById(id).isRefundBet = true;
                money += betControl.getModelById(id).getBetMoneyHold();
            }
            money += betControl.getModelById(id).getBetMoneyHold();
        }
        PlayView.playCalculateMoneyAnim(calculateMoneyAnim(money));
    }

    private boolean checkForLowMoney() {
        return DataManager.getInstance().getTotalMoney() <= 500_000;
    }

    /**
     * Builds the shake as a sequence attached to the bowl. The bowl slides onto its closed
     * position over 0.5 s. Bowl and disk then swing together 100 px left and right in 0.1 s moves,
     * recentring after each set of four swings, with the shake sound at the start of each set. The
     * final step shows the hand animation at the bowl's centre.
     */
    private void playRollDicesAnim() {
        SequenceAction sequenceAction = new SequenceAction();
        sequenceAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                bowl.addAction(Actions.moveTo(bowlClosePos.x, bowlClosePos.y, 0.5f));
            }
        }, 0.5f));
        sequenceAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                SoundManager.playSound("audio/sound/sfx_diceshake.mp3");
                bowl.addAction(Actions.moveTo(bowlClosePos.x - 100, bowlClosePos.y, 0.1f));
                // The disk's resting spot is the screen centre minus half its width, at 55% of
                // screen height, matching setUp. The swings offset only x, so recentring returns
                // it exactly to that spot.
                disk.addAction(Actions.moveTo(ScreenMetrics.getCenterWidth() - disk.getHalfWidth() - 100, ScreenMetrics.getHeight() * 0.55f, 0.1f));
            }
        }, 0.1f));
        sequenceAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                bowl.addAction(Actions.moveTo(bowlClosePos.x + 100, bowlClosePos.y, 0.1f));
                disk.addAction(Actions.moveTo(ScreenMetrics.getCenterWidth() - disk.getHalfWidth() + 100, ScreenMetrics.getHeight() * 0.55f, 0.1f));
            }
        }, 0.1f));
        sequenceAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                bowl.addAction(Actions.moveTo(bowlClosePos.x - 100, bowlClosePos.y, 0.1f));
                disk.addAction(Actions.moveTo(ScreenMetrics.getCenterWidth() - disk.getHalfWidth() - 100, ScreenMetrics.getHeight() * 0.55f, 0.1f));
            }
        }, 0.1f));
        sequenceAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                bowl.addAction(Actions.moveTo(bowlClosePos.x + 100, bowlClosePos.y, 0.1f));
                disk.addAction(Actions.moveTo(ScreenMetrics.getCenterWidth() - disk.getHalfWidth() + 100, ScreenMetrics.getHeight() * 0.55f, 0.1f));
            }
        }, 0.1f));
        sequenceAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                bowl.addAction(Actions.moveTo(bowlClosePos.x, bowlClosePos.y, 0.1f));
                disk.addAction(Actions.moveTo(ScreenMetrics.getCenterWidth() - disk.getHalfWidth(), ScreenMetrics.getHeight() * 0.55f, 0.1f));
            }
        }, 0.1f));
        sequenceAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                SoundManager.playSound("audio/sound/sfx_diceshake.mp3");
                bowl.addAction(Actions.moveTo(bowlClosePos.x - 100, bowlClosePos.y, 0.1f));
                disk.addAction(Actions.moveTo(ScreenMetrics.getCenterWidth() - disk.getHalfWidth() - 100, ScreenMetrics.getHeight() * 0.55f, 0.1f));
            }
        }, 0.1f));
        sequenceAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                bowl.addAction(Actions.moveTo(bowlClosePos.x + 100, bowlClosePos.y, 0.1f));
                disk.addAction(Actions.moveTo(ScreenMetrics.getCenterWidth() - disk.getHalfWidth() + 100, ScreenMetrics.getHeight() * 0.55f, 0.1f));
            }
        }, 0.1f));
        sequenceAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                bowl.addAction(Actions.moveTo(bowlClosePos.x - 100, bowlClosePos.y, 0.1f));
                disk.addAction(Actions.moveTo(ScreenMetrics.getCenterWidth() - disk.getHalfWidth() - 100, ScreenMetrics.getHeight() * 0.55f, 0.1f));
            }
        }, 0.1f));
        sequenceAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                bowl.addAction(Actions.moveTo(bowlClosePos.x + 100, bowlClosePos.y, 0.1f));
                disk.addAction(Actions.moveTo(ScreenMetrics.getCenterWidth() - disk.getHalfWidth() + 100, ScreenMetrics.getHeight() * 0.55f, 0.1f));
            }
        }, 0.1f));
        sequenceAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                bowl.addAction(Actions.moveTo(bowlClosePos.x, bowlClosePos.y, 0.1f));
                disk.addAction(Actions.moveTo(ScreenMetrics.getCenterWidth() - disk.getHalfWidth(), ScreenMetrics.getHeight() * 0.55f, 0.1f));
            }
        }, 1f));
        sequenceAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                PlayView.showHandAnim(new Vector2(bowl.getX() + bowl.getHalfWidth(), bowl.getY() + bowl.getHalfHeight()));
            }
        }, 0.1f));
        sequenceAction.restart();
        bowl.addAction(sequenceAction);
    }

    /**
     * Appends one face per die to rollResult and shows that face on the die. It never clears the
     * list, so a clear is needed between rounds (resetBet, or the one in setUp).
     */
    private void rollDices() {
        for (Die dice : dices) {
            int result = Formatters.randomIntValue(0, 6);
            dice.changeImage(result);
            rollResult.add(result);
        }
    }

    /**
     * Returns the payout animation for PlayView to play. Losing bets animate first, then a win
     * animation plays once per matching die, then all money animations are hidden, and finally the
     * total goes to checkIfWinOrLose. money is captured when the sequence is built.
     */
    public SequenceAction calculateMoneyAnim(int money) {
        SequenceAction sequenceAction = new SequenceAction();
        sequenceAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                for (BetModel betModel : betControl.getBetModels()) {
                    if (!rollResult.contains(betModel.getId())) {
                        betModel.showLoseMoneyAnim();
                    }
                }
            }
        }, 1f));
        sequenceAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                for (int id : rollResult) {
                    betControl.getModelById(id).showWinMoneyAnim();
                }
            }
        }, 1f));
        sequenceAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                for (BetModel betModel : betControl.getBetModels()) {
                    betModel.hideAllMoneyAnim();
                }
            }
        }, 0.25f));
        sequenceAction.addAction(new DelayedCallbackAction(new Callback() {
            @Override
            public void invoke() {
                // resetBet must come last because it clears rollResult, which the two earlier
                // steps read when they run.
                InGameController.getInstance().checkIfWinOrLose(money);
                resetBet();
            }
        }, 0.2f));
        sequenceAction.restart();
        return sequenceAction;
    }

    public BetControl getBetControl() {
        return betControl;
    }

    /**
     * Sets isMoving, which the tap handlers check, and uses isBowlOpen to choose between closing
     * the bowl and opening it.
     */
    public void moveBowl() {
        PlayView.hideHandAnim();
        isMoving = true;
        betControl.clearResult();
        if (isBowlOpen) {
            isBowlOpen = false;
            playRollDicesAnim();
        } else {
            isBowlOpen = true;
            betControl.betNum = 0;
            SoundManager.playSound("audio/sound/sfx_money1.mp3");
            // Rolling must come before showRollResult and calculateMoney, because both read the
            // freshly filled rollResult.
            rollDices();
            bowl.addAction(Actions.moveTo(bowlOpenPos.x, bowlOpenPos.y, InGameController.OPEN_TIME));
            showRollResult();
            calculateMoney();
        }
    }

    /**
     * Ends a payout: clears the calculating flag, empties rollResult for the next roll, resets
     * each bet model and zeroes the winnings.
     */
    public void resetBet() {
        InGameController.getInstance().calculatingMoney = false;
        rollResult.clear();
        for (BetModel bM : betControl.getBetModels()) {
            bM.resetBet();
        }
        InGameController.getInstance().setMoneyWin(0);
    }

    /**
     * Views and the bet control are created only on the first call; positions, the open state and
     * the opening animation are reapplied on every call. The disk block must run before the bowl
     * block, because bowlOpenPos takes its y from bowlClosePos, which comes from the disk
     * position.
     */
    public void setUp() {
        // The bowl starts out open. It is placed at the closed position and then animated to the
        // open one at the end, so the first tap closes the bowl and shakes.
        isBowlOpen = true;
        isMoving = false;
        if (rollResult == null) {
            rollResult = new ArrayList<>();
        }
        if (disk == null) {
            disk = new ClickableButton("gameAtlas/disk");
            disk.setPosition(ScreenMetrics.getCenterWidth() - disk.getHalfWidth(), ScreenMetrics.getHeight() * 0.55f);
            disk.setOnClick(() -> {
                if (!InGameController.getInstance().canPlay) {
                    return;
                }
                if (isMoving)
                    return;
                moveBowl();
            });
            // The closed bowl rests 30 px right of and 25 px above the disk's position.
            bowlClosePos = new Vector2(disk.getX() + 30, disk.getY() + 25);
        }
        if (bowl == null) {
            bowl = new ClickableButton("gameAtlas/bowl");
            // The open bowl's x is the screen width minus half the bowl width plus 30, at the
            // closed height.
            bowlOpenPos = new Vector2(ScreenMetrics.getWidth() - bowl.getHalfWidth() + 30f, bowlClosePos.y);
            bowl.setOnClick(() -> {
                if (!InGameController.getInstance().canPlay) {
                    return;
                }
                if (isMoving)
                    return;
                moveBowl();
            });
        }
        bowl.setPosition(bowlClosePos.x, bowlClosePos.y);

        viewStage.getGameObjGr().addActor(disk);
        if (dices == null) {
            dices = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                int result = Formatters.randomIntValue(0, 6);
                dices.add(new Die(viewStage, result));
            }
            dice0 = dices.get(0);
            dice1 = dices.get(1);
            dice2 = dices.get(2);
            // dice0 ends at the screen centre, dice1 is centred on it and dice2 starts at it. The
            // outer two sit half a die above the disk's y, and the middle one a full die height
            // above it.
            dice0.getView().getImage().setPosition(ScreenMetrics.getCenterWidth() - dice0.getWidth(), disk.getY() + dice0.getHalfHeight());
            dice1.getView().getImage().setPosition(ScreenMetrics.getCenterWidth() - dice1.getHalfWidth(), disk.getY() + dice1.getHeight());
            dice2.getView().getImage().setPosition(ScreenMetrics.getCenterWidth(), disk.getY() + dice2.getHalfHeight());
        } else {
            rollDices();
            // The new faces only show on the dice; the round's faces come when the bowl opens.
            rollResult.clear();
        }
        viewStage.getGameObjGr().addActor(bowl);

        if (betControl == null)
            betControl = new BetControl();
        betControl.setUp(this, viewStage);

        bowl.addAction(Actions.moveTo(bowlOpenPos.x, bowlOpenPos.y, InGameController.SET_UP_TIME));
    }

    /**
     * Marks each bet model as won if any die shows its id, otherwise as lost. Duplicate faces give
     * no extra effect here.
     */
    public void showRollResult() {
        for (BetModel betModel : betControl.getBetModels()) {
            if (rollResult.contains(betModel.getId())) {
                betModel.showEffectWin();
            } else {
                betModel.showEffectLose();
            }
        }
    }
}
