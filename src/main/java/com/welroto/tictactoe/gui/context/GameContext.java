package com.welroto.tictactoe.gui.context;

import com.welroto.game.tictac.core.TicTacGame;

/**
 * Holds the game that the play screen runs, for the parts that restart it or change its order.
 */
public class GameContext {

    /**
     * One holder per process; theGame is null until setTheGame is called.
     */
    private static final GameContext instance = new GameContext();

    private TicTacGame theGame;

    public static GameContext getInstance() {
        return instance;
    }

    public TicTacGame getTheGame() {
        return theGame;
    }

    public void setTheGame(TicTacGame theGame) {
        this.theGame = theGame;
    }
}
