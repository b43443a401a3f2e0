/*
 * Carries the winning line as a Vector of Point, sent before a non-draw GameOverAction.
 */
package com.welroto.game.tictac.core.actions;

import java.util.Vector;

public class LineCompletedAction implements TicTacVisualAction {

    Vector points;

    public LineCompletedAction(Vector points) {
        this.points = points;
    }

    public Vector getPoints() {
        return points;
    }
}
