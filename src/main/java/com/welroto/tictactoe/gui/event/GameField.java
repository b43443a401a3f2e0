package com.welroto.tictactoe.gui.event;

import java.util.Vector;

/**
 * The board as the game's events see it.
 */
public interface GameField {

    void reset();

    /**
     * Called at the start of every turn's batch of actions.
     */
    void lock();

    void putAiMarkAt(int row, int column);

    /**
     * Highlights the points of a completed line.
     */
    void tracePath(Vector path);

    /**
     * Ends the game with one of the TicTacGame RESULT constants.
     */
    void gameOver(int state);

    /**
     * Called once, after all of a turn's actions have been applied.
     */
    void onAfterTurnFinished();
}
