package com.lorneren.game;

import app.game.GameStage;
import com.lorneren.game.dialogs.LoseDialog;
import com.lorneren.game.dialogs.LoseDialogData;
import com.lorneren.game.dialogs.WinDialog;
import com.lorneren.game.dialogs.WinDialogData;
import com.lorneren.game.mypackage.database.DataManager;
import com.lorneren.game.mypackage.database.ValueChangeDispatcher;
import com.lorneren.game.mypackage.ui.dialog.DialogConfig;
import com.lorneren.game.mypackage.ui.dialog.DialogManager;

/**
 * The round's rules: the chosen bet value, when taps are taken, and what the round's payout does
 * to the balance and which dialog it shows.
 */
public class InGameController {
    /** Seconds the bowl takes to slide open when the play view is set up. */
    static final float SET_UP_TIME = 0.35f;
    /** Seconds of DiceRollController's close-and-shake sequence. */
    private static final float SHAKE_TIME = 2.5f;
    /** Seconds the bowl takes to slide open. */
    static final float OPEN_TIME = 0.35f;
    /** Seconds the win or lose dialog counts its amount up. */
    private static final float MONEY_RUN_TIME = 1.5f;
    /** The smallest bet. */
    static final int MIN_BET = 10000;

    public enum BetValue {
        _10K(10000), _20K(20000), _50K(50000), _100K(100000), _200K(200000), _500K(500000);

        public final int value;

        BetValue(int value) {
            this.value = value;
        }
    }

    private static InGameController instance;

    public BetValue CURRENT_BET_VALUE = BetValue._10K;
    public boolean canPlay;
    public boolean calculatingMoney;
    public boolean isShowMoneyRunning;
    private DiceRollController diceRollController;
    private DialogConfig moneyDialog;
    private boolean isSettingUp;
    private float setUpTime;
    private float rollTime;
    private int moneyWin;

    public static InGameController getInstance() {
        if (instance == null)
            instance = new InGameController();
        return instance;
    }

    /** Runs at boot, before any view exists. */
    public void init() {
        CURRENT_BET_VALUE = BetValue._10K;
        canPlay = false;
        calculatingMoney = false;
        isShowMoneyRunning = false;
        isSettingUp = false;
    }

    /** Runs once the play view shows: the disk, bowl, dice and bet cells take their places. */
    public void setUp(GameStage stage) {
        if (diceRollController == null)
            diceRollController = new DiceRollController(stage);
        canPlay = false;
        setUpTime = 0;
        rollTime = 0;
        diceRollController.setUp();
        isSettingUp = true;
    }

    /** Play starts once the opening bowl move is over. */
    public void setUpTimeDelay(float delta) {
        if (!isSettingUp)
            return;
        setUpTime += delta;
        if (setUpTime >= SET_UP_TIME) {
            isSettingUp = false;
            canPlay = true;
        }
    }

    /** Takes taps again once the bowl has shaken, or has opened and the payout is over. */
    public void rollDelay(float delta) {
        if (diceRollController == null || !diceRollController.isMoving)
            return;
        rollTime += delta;
        float moveTime = diceRollController.isBowlOpen ? OPEN_TIME : SHAKE_TIME;
        if (rollTime >= moveTime && !calculatingMoney) {
            rollTime = 0;
            diceRollController.isMoving = false;
        }
    }

    public int getCurrentBetValue() {
        return CURRENT_BET_VALUE.value;
    }

    /** A value above the balance steps down to the largest one the balance covers. */
    public void autoSwitchBetValue() {
        int totalMoney = DataManager.getInstance().getTotalMoney();
        if (getCurrentBetValue() <= totalMoney)
            return;
        BetValue[] values = BetValue.values();
        for (int i = values.length - 1; i >= 0; i--) {
            if (values[i].value <= totalMoney) {
                CURRENT_BET_VALUE = values[i];
                return;
            }
        }
    }

    /**
     * The payout goes to the balance, as the stakes left it when placed. Runs before resetBet, so
     * the cells still hold the round's stakes.
     */
    public void checkIfWinOrLose(int money) {
        int stake = 0;
        for (BetModel betModel : diceRollController.getBetControl().getBetModels())
            stake += betModel.getBetMoneyHold();
        if (money > 0) {
            DataManager.getInstance().addMoney(money);
            setMoneyWin(money);
            WinDialogData data = new WinDialogData();
            data.winMoney = money;
            moneyDialog = DialogConfig.WIN;
            DialogManager.getInstance().showDialog(DialogConfig.WIN, data);
        } else if (stake > 0) {
            LoseDialogData data = new LoseDialogData();
            data.loseMoney = stake;
            moneyDialog = DialogConfig.LOSE;
            DialogManager.getInstance().showDialog(DialogConfig.LOSE, data);
        }
    }

    public void setMoneyWin(int money) {
        moneyWin = money;
    }

    /** Drives the count-up of the open win or lose dialog. */
    public void showMoneyRunning(float delta) {
        if (!isShowMoneyRunning)
            return;
        if (moneyDialog == DialogConfig.WIN)
            WinDialog.showWinMoney(delta, MONEY_RUN_TIME);
        else
            LoseDialog.showLoseMoney(delta, MONEY_RUN_TIME);
    }

    /** A granted video pays the win once more. */
    public void multiplyByVideoReward(int winMoney) {
        DataManager.getInstance().addMoney(winMoney);
    }

    /** A granted video adds what the gift dialog offered: the balance. */
    public void openGiftBox() {
        DataManager.getInstance().addMoney(DataManager.getInstance().getTotalMoney());
    }

    public void checkIfOutOfMoney() {
        if (DataManager.getInstance().getTotalMoney() < MIN_BET)
            DialogManager.getInstance().showDialog(DialogConfig.OUTOFMONEY_CONFIRM);
    }

    /** The money label runs to the balance. */
    public void updateMoney() {
        ValueChangeDispatcher.triggerValueChange("playProgress/totalMoney", DataManager.getInstance().getTotalMoney());
    }
}
