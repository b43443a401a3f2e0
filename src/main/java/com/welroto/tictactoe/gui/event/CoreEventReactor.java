package com.welroto.tictactoe.gui.event;

import com.welroto.game.tictac.core.actions.GameOverAction;
import com.welroto.game.tictac.core.actions.LineCompletedAction;
import com.welroto.game.tictac.core.actions.PlaceNewMarkAction;

/**
 * Applies each kind of game action to the field that getGameField returns.
 */
public abstract class CoreEventReactor {

    public abstract GameField getGameField();

    /**
     * The board takes no input while a turn's actions are applied.
     */
    public void onTurnStarted() {
        getGameField().lock();
    }

    public void onReset() {
        getGameField().reset();
    }

    public void onPlaceNewMark(PlaceNewMarkAction action) {
        // Every PlaceNewMarkAction is drawn as the AI's mark.
        getGameField().putAiMarkAt(action.getPoint().getX(), action.getPoint().getY());
    }

    public void onLineCompleted(LineCompletedAction action) {
        getGameField().tracePath(action.getPoints());
    }

    public void onGameOver(GameOverAction action) {
        getGameField().gameOver(action.getResult());
    }

    public void onTurnFinished() {
        getGameField().onAfterTurnFinished();
    }
}
