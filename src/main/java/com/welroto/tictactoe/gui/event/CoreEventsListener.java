/*
 * Turns each finished turn's action list into calls on a CoreEventReactor. It opens the batch with
 * onTurnStarted, dispatches each action by its type, and closes with onTurnFinished.
 */
package com.welroto.tictactoe.gui.event;

import com.welroto.game.tictac.core.actions.GameOverAction;
import com.welroto.game.tictac.core.actions.LineCompletedAction;
import com.welroto.game.tictac.core.actions.PlaceNewMarkAction;
import com.welroto.game.tictac.core.actions.ResetAction;
import com.welroto.game.tictac.core.event.TicTacGameListener;
import com.welroto.game.tictac.core.event.TicTacGameTurnFinishedEvent;

import java.util.Vector;

/**
 * Hands the actions of each finished turn, in their order, to the reactor.
 */
public class CoreEventsListener implements TicTacGameListener {

    private CoreEventReactor reactor;

    public CoreEventsListener(CoreEventReactor reactor) {
        this.reactor = reactor;
    }

    public void turnFinished(TicTacGameTurnFinishedEvent e) {
        // onTurnStarted and onTurnFinished bracket every batch, even one with no actions.
        reactor.onTurnStarted();
        Vector actions = e.getActions();
        // Actions are applied in list order, so a reset in a batch clears the board before any
        // later mark in that batch is placed.
        for (int i = 0; i < actions.size(); i++) {
            Object action = actions.elementAt(i);
            // The types are tested in this order; an action of none of these four types is
            // skipped.
            if (action instanceof ResetAction) {
                reactor.onReset();
            } else if (action instanceof PlaceNewMarkAction) {
                reactor.onPlaceNewMark((PlaceNewMarkAction) action);
            } else if (action instanceof LineCompletedAction) {
                reactor.onLineCompleted((LineCompletedAction) action);
            } else if (action instanceof GameOverAction) {
                reactor.onGameOver((GameOverAction) action);
            }
        }
        // Runs after the last action, including when the list is empty.
        reactor.onTurnFinished();
    }
}
