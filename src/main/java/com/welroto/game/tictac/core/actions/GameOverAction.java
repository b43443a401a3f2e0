/*
 * Carries the result code that TicTacGameAlgorithm reports when the board is over.
 */
package com.welroto.game.tictac.core.actions;

public class GameOverAction implements TicTacVisualAction {

    int result;

    public GameOverAction(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
