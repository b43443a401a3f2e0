/*
 * Plays one round: an optional player move, then either ends the game or places the AI's reply and
 * checks again. Each turn clears the buffer and refills it with the visual actions that TicTacGame
 * reads through getActionsList right after turn, so the list holds only until the next turn. The
 * field is translated into TicTacHelper's int grid again after every placement, because the helper
 * judges the position from the board it last received in setBoard.
 */
package com.welroto.game.tictac.core.algorithm.tictac;

import com.welroto.game.tictac.core.TicTacCell;
import com.welroto.game.tictac.core.TicTacGame;
import com.welroto.game.tictac.core.TicTacMark;
import com.welroto.game.tictac.core.actions.GameOverAction;
import com.welroto.game.tictac.core.actions.LineCompletedAction;
import com.welroto.game.tictac.core.actions.PlaceNewMarkAction;
import com.welroto.game.tictac.core.algorithm.tictac.solver.MinimaxPoint;
import com.welroto.game.tictac.core.algorithm.tictac.solver.TicTacHelper;
import com.welroto.game.tictac.core.util.Point;

import java.util.Vector;

public class TicTacGameAlgorithm {

    private Vector buffer = new Vector();

    private TicTacHelper ticTacHelper = new TicTacHelper();

    private TicTacGame theGame;

    public TicTacGameAlgorithm(TicTacGame theGame) {
        this.theGame = theGame;
    }

    public Vector getActionsList() {
        return buffer;
    }

    public void turn(Point playerTurn) {
        buffer.removeAllElements();
        if(playerTurn != null) {
            TicTacCell cellFrom = theGame.getField().getCellAt(playerTurn.getX(), playerTurn.getY());
            // A move on a finished game, an off-board cell that getCellAt returns as null, or an
            // occupied cell is ignored with an empty buffer, and no AI reply is made.
            if (!theGame.isAlive() || cellFrom == null || cellFrom.getMark() != null) {
                  return;
            }
            TicTacMark newPlayerMark = TicTacMark.createPlayerMark();
            theGame.placeMark(playerTurn, newPlayerMark);
        }
        ticTacHelper.setBoard(UnitsTranslator.translateField(theGame.getField()));
        if (ticTacHelper.isOver()) {
            int gameResult = UnitsTranslator.translateWinner(ticTacHelper);
            // A draw has no winning path, so only GameOverAction is sent.
            if(gameResult != TicTacGame.RESULT_SPARE) {
                buffer.addElement(new LineCompletedAction(UnitsTranslator.translateWinnerPath(ticTacHelper)));
            }
            buffer.addElement(new GameOverAction(gameResult));
            theGame.gameOver();

        } else {
            // Reached only when the position is not over after the player's move, so the helper is
            // asked for the AI's recommended cell.
            MinimaxPoint aiTempPoint = ticTacHelper.findRecomendedStep();
            Point aiPoint = new Point(aiTempPoint.x, aiTempPoint.y);
            TicTacMark aiMark = TicTacMark.createAiMark();
            theGame.placeMark(aiPoint, aiMark);
            buffer.addElement(new PlaceNewMarkAction(aiPoint, aiMark));
            // A second check after the AI move catches an AI win or a board it has just filled.
            ticTacHelper.setBoard(UnitsTranslator.translateField(theGame.getField()));
            if (ticTacHelper.isOver()) {
                int gameResult = UnitsTranslator.translateWinner(ticTacHelper);
                if(gameResult != TicTacGame.RESULT_SPARE) {
                    buffer.addElement(new LineCompletedAction(UnitsTranslator.translateWinnerPath(ticTacHelper)));
                }
                buffer.addElement(new GameOverAction(gameResult));
                theGame.gameOver();
            }
        }
    }
}
