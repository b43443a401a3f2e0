package com.welroto.tictactoe.gui.helper.restart;

/**
 * Starts new game.
 *
 */
public interface GameRestarter {

    /**
     * Implementations decide which game is restarted; callers only trigger it.
     */
    void restart();
}
