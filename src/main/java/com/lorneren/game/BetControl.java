/*
 * Owns the 3×2 grid of bet squares and the count of chips placed in the current round. setUp
 * creates the six BetModels only on its first call. On every call it hides their win and lose
 * overlays and re-adds their actors to the stage. checkIfMaxBet stops a round at MAX_BET_NUM
 * chips. betNum also serves as the index into PlayView's shared chip lists when BetModel places a
 * chip.
 */
package com.lorneren.game;

import app.game.GameStage;
import app.game.ScreenMetrics;
import com.badlogic.gdx.math.Vector2;
import com.lorneren.game.views.PlayView;

import java.util.ArrayList;
import java.util.List;

public class BetControl {
    public static final int GRID_WIDTH = 3;
    public static final int GRID_HEIGHT = 2;
    public static final int MAX_BET_NUM = 6;

    private BetModel[][] betGrid;
    private List<BetModel> betModels;
    private DiceRollController board;
    public int betNum;

    private float gridX;
    private float gridY;

    /**
     * Compares with ==, so it relies on betNum never passing 6; BetView calls this before every
     * addBetMoney, which is the only place betNum grows.
     */
    public boolean checkIfMaxBet(BetView betView) {
        if (betNum == MAX_BET_NUM) {
            PlayView.showLimitBet(new Vector2(betView.getDiceImage().getX(), betView.getDiceImage().getY()));
            return true;
        }
        return false;
    }


    public void clearResult() {
        for (int col = 0; col < GRID_WIDTH; col++) {
            for (int row = 0; row < GRID_HEIGHT; row++) {
                betGrid[col][row].clearEffect();
            }
        }
    }

    public List<BetModel> getBetModels() {
        return betModels;
    }

    public int getBetNum() {
        return betNum;
    }

    public DiceRollController getBoard() {
        return board;
    }

    /**
     * Linear search over the six models; returns null for an id outside 0–5.
     */
    public BetModel getModelById(int id) {
        for (BetModel betModel : betModels) {
            if (betModel.getId() == id) return betModel;
        }
        return null;
    }

    /**
     * The board reference is replaced on every call, while the grid and its models are built only
     * the first time.
     */
    public void setUp(DiceRollController board, GameStage gameStage) {
        this.board = board;
        if (betGrid == null) {
            betModels = new ArrayList<>();
            betGrid = new BetModel[GRID_WIDTH][GRID_HEIGHT];
            // Ids are assigned column by column: column 0 gets ids 0 and 1, column 2 gets ids 4
            // and 5. BetModel also uses the id to pick the skin "gameAtlas/bet"+id.
            int betId = 0;
            // Cells are 347 units apart, starting 520.5 left of centre; with a centre of 540 the
            // column x values are 19.5, 366.5 and 713.5. PlayView.boxMoney must already be
            // positioned.
            gridX = ScreenMetrics.getCenterWidth() - 520.5f;
            gridY = PlayView.boxMoney.getY() - 720f;

            for (int col = 0; col < GRID_WIDTH; col++) {
                for (int row = 0; row < GRID_HEIGHT; row++) {
                    float x = gridX + col * 347f;
                    // Row 1 sits 347 above row 0 because the stage's y axis points up.
                    float y = gridY + row * 347f;
                    betGrid[col][row] = new BetModel(this, gameStage, betId, x, y);
                    betModels.add(betGrid[col][row]);
                    betId++;
                }
            }
        }

        for (int col = 0; col < GRID_WIDTH; col++) {
            for (int row = 0; row < GRID_HEIGHT; row++) {
                betGrid[col][row].clearEffect();
                // Re-adding the actors moves them into the stage's object group again, since
                // scene2d's addActor first removes an actor from its current parent.
                betGrid[col][row].loadImage();
            }
        }
    }
}
