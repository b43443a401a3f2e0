/*
 * Tells listeners that a mark was placed at a point; TicTacGameAlgorithm emits it only for the
 * AI's move.
 */
package com.welroto.game.tictac.core.actions;

import com.welroto.game.tictac.core.TicTacMark;
import com.welroto.game.tictac.core.util.Point;

public class PlaceNewMarkAction implements TicTacVisualAction {

    Point point;

    TicTacMark mark;

    public PlaceNewMarkAction(Point point, TicTacMark mark) {
        this.point = point;
        this.mark = mark;
    }

    public Point getPoint() {
        return point;
    }

    public TicTacMark getMark() {
        return mark;
    }
}
