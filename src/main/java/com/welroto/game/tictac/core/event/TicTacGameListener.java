/*
 * Callback for code that must react each time a game turn completes.
 */
package com.welroto.game.tictac.core.event;

public interface TicTacGameListener {
    void turnFinished(TicTacGameTurnFinishedEvent e);
}
