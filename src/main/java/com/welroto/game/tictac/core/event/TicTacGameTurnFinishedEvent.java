/*
 * Carries one finished turn's actions, keeping and returning the same Vector reference it was
 * given.
 */
package com.welroto.game.tictac.core.event;

import java.util.Vector;

public class TicTacGameTurnFinishedEvent {
  private Vector actions;

  public TicTacGameTurnFinishedEvent(Object source, Vector actions) {
    this.actions = actions;
  }

  public Vector getActions() {
    return actions;
  }
}
