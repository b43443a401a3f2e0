/*
 * Wraps a board built from an int grid. The move search and the end-of-game checks all read the
 * board from the last setBoard call, which must come first or board is null.
 */
package com.welroto.game.tictac.core.algorithm.tictac.solver;

import java.util.Vector;

public class TicTacHelper {
  public static final int CELL_EMPTY = 0;
  public static final int CELL_O = 1;
  public static final int CELL_X = 2;

  private TictacBoard board;

  public void setBoard(int[][] boardArray) {
    board = new TictacBoard(boardArray);
  }

  public MinimaxPoint findRecomendedStep() {
    // Searches with the widest alpha-beta window, at depth 0, with CELL_O as the side searched;
    // returnBestMove is called only after this search.
    board.alphaBetaMinimax(Integer.MIN_VALUE, Integer.MAX_VALUE, 0, CELL_O);
    return board.returnBestMove();
  }

  public boolean isOver() {
    return board.isGameOver();
  }

  public boolean isDraw() {
    return board.isGameOver() && !board.hasOWon() && !board.hasXWon();
  }

  public boolean isXWin() {
    return board.hasOWon();
  }

  public boolean isOWin() {
    return board.hasXWon();
  }

  public Vector getWinnerPath() {
    return board.getWinnerPath();
  }
}
