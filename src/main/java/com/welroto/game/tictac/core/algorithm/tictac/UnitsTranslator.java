/*
 * Converts between the game's objects and TicTacHelper's form: the field becomes an int grid with
 * the player as X and the AI as O, the helper's outcome becomes a TicTacGame result code, and its
 * winner path becomes a Vector of Point.
 */
package com.welroto.game.tictac.core.algorithm.tictac;

import com.welroto.game.tictac.core.TicTacField;
import com.welroto.game.tictac.core.TicTacGame;
import com.welroto.game.tictac.core.TicTacMark;
import com.welroto.game.tictac.core.algorithm.tictac.solver.MinimaxPoint;
import com.welroto.game.tictac.core.algorithm.tictac.solver.TicTacHelper;
import com.welroto.game.tictac.core.util.Point;

import java.util.Vector;

public class UnitsTranslator {

    public static int[][] translateField(TicTacField field) {
        int[][] result = new int[field.getRows()][field.getCols()];
        for(int i=0; i < field.getRows(); i++) {
            for(int j=0; j<field.getCols(); j++) {
                TicTacMark mark = field.getMarkAt(i, j);
                if(mark != null) {
                    if(mark.getType() == TicTacMark.PLAYER_MARK) {
                        result[i][j] = TicTacHelper.CELL_X;
                    } else {
                        result[i][j] = TicTacHelper.CELL_O;
                    }
                } else {
                    result[i][j] = TicTacHelper.CELL_EMPTY;
                }
            }
        }
        return result;
    }

    public static int translateWinner(TicTacHelper helper) {
        // Stays -1 when the helper reports none of X win, O win or draw.
        int result = -1;
        if(helper.isXWin()) {
            result = TicTacGame.RESULT_WIN;
        } else if(helper.isOWin()) {
            result = TicTacGame.RESULT_LOOSE;
        } else if(helper.isDraw()) {
            result = TicTacGame.RESULT_SPARE;
        }
        return result;
    }

    public static Vector translateWinnerPath(TicTacHelper helper) {
        Vector originalPath = helper.getWinnerPath();
        Vector result = new Vector();
        // A null or empty path yields an empty Vector rather than null.
        if(originalPath != null && originalPath.size() > 0) {
            for(int i=0; i<originalPath.size(); i++) {
                  MinimaxPoint originalPoint = (MinimaxPoint) originalPath.elementAt(i);
                  result.addElement(new Point(originalPoint.x, originalPoint.y));
            }
        }
        return result;
    }

}
