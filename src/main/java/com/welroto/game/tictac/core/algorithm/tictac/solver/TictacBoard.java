package com.welroto.game.tictac.core.algorithm.tictac.solver;

import com.welroto.game.tictac.core.abstraction.IField;
import com.welroto.game.tictac.core.algorithm.tictac.NeighborFinder;
import com.welroto.game.tictac.core.util.Point;

import java.util.Vector;

/**
 * The solver's board in TicTacHelper's values: CELL_EMPTY, CELL_O for the AI and CELL_X for the
 * player. It searches the AI's best move with alpha-beta minimax.
 */
public class TictacBoard implements IField {
  private static final int LINE_LENGTH = 3;
  private static final int WIN_SCORE = 10;

  private int[][] board;

  /**
   * Each move of the searched position with its score, filled by alphaBetaMinimax at depth 0.
   */
  private Vector rootScores = new Vector();

  public TictacBoard(int[][] board) {
    // The array is kept as given. The search writes each trial move into it and empties that cell
    // again before returning.
    this.board = board;
  }

  public int getRows() {
    return board.length;
  }

  public int getCols() {
    return board[0].length;
  }

  /**
   * NeighborFinder takes -1 for an empty cell.
   */
  public int getValueTypeAt(int x, int y) {
    return board[x][y] == TicTacHelper.CELL_EMPTY ? -1 : board[x][y];
  }

  /**
   * A line of the AI's 1s; TicTacHelper crosses this name with hasOWon, a line of the player's 2s.
   */
  public boolean hasXWon() {
    return hasLineOf(completedLines(), TicTacHelper.CELL_O);
  }

  public boolean hasOWon() {
    return hasLineOf(completedLines(), TicTacHelper.CELL_X);
  }

  public boolean isGameOver() {
    // Runs the line search twice, once for each side.
    return hasXWon() || hasOWon() || getAvailablePoints().isEmpty();
  }

  /**
   * The points of every completed line, empty while there is none.
   */
  public Vector getWinnerPath() {
    Vector path = new Vector();
    Vector points = completedLines();
    for (int i = 0; i < points.size(); i++) {
      Point p = (Point) points.elementAt(i);
      path.addElement(new MinimaxPoint(p.getX(), p.getY()));
    }
    return path;
  }

  /**
   * Scores the position for the AI: a win is worth more the sooner it comes, a loss costs more
   * the sooner it comes, a draw is 0. turn is 1 when the AI moves, 2 when the player does.
   */
  public int alphaBetaMinimax(int alpha, int beta, int depth, int turn) {
    // One search for lines serves both sides: this runs at every node of the search.
    Vector lines = completedLines();
    // AI win: WIN_SCORE - depth, so a win at depth 1 scores 9 and one at depth 3 scores 7.
    if (hasLineOf(lines, TicTacHelper.CELL_O)) {
      return WIN_SCORE - depth;
    }
    // Player win: depth - WIN_SCORE, so a loss at depth 2 scores -8 and one at depth 4 scores -6.
    if (hasLineOf(lines, TicTacHelper.CELL_X)) {
      return depth - WIN_SCORE;
    }
    Vector moves = getAvailablePoints();
    if (moves.isEmpty()) {
      return 0;
    }
    // Only the root call refills rootScores; deeper calls never touch it.
    if (depth == 0) {
      rootScores.removeAllElements();
    }
    // moves is non-empty, and a child is only called while alpha < beta. So when the root is
    // called with alpha < beta, at least one move runs and replaces this start value.
    int best = (turn == TicTacHelper.CELL_O) ? Integer.MIN_VALUE : Integer.MAX_VALUE;
    // Once alpha >= beta the remaining moves are pruned without being tried.
    for (int i = 0; i < moves.size() && alpha < beta; i++) {
      MinimaxPoint move = (MinimaxPoint) moves.elementAt(i);
      board[move.x][move.y] = turn;
      // Swaps the side: with CELL_O 1 and CELL_X 2, 1 + 2 - 1 = 2 and 1 + 2 - 2 = 1.
      int score = alphaBetaMinimax(alpha, beta, depth + 1, TicTacHelper.CELL_O + TicTacHelper.CELL_X - turn);
      // Undoes the trial move, so the board is back as it was when the call returns.
      board[move.x][move.y] = TicTacHelper.CELL_EMPTY;
      if (depth == 0) {
        rootScores.addElement(new MinimaxPointsAndScores(score, move));
      }
      if (turn == TicTacHelper.CELL_O) {
        best = Math.max(best, score);
        alpha = Math.max(alpha, best);
      } else {
        best = Math.min(best, score);
        beta = Math.min(beta, best);
      }
    }
    return best;
  }

  /**
   * The first move with the highest score; a move cut off by pruning scores no higher than the
   * exact one found before it, so the first is always exact.
   */
  public MinimaxPoint returnBestMove() {
    MinimaxPointsAndScores best = null;
    for (int i = 0; i < rootScores.size(); i++) {
      MinimaxPointsAndScores candidate = (MinimaxPointsAndScores) rootScores.elementAt(i);
      if (best == null || candidate.score > best.score) {
        best = candidate;
      }
    }
    // Null until a search from depth 0 has scored at least one move.
    return best == null ? null : best.point;
  }

  /**
   * The points of every completed line, of either side.
   */
  private Vector completedLines() {
    // A new finder on every call, reading the board's current values through getValueTypeAt.
    return new NeighborFinder(LINE_LENGTH, this).getList();
  }

  private boolean hasLineOf(Vector points, int value) {
    for (int i = 0; i < points.size(); i++) {
      Point p = (Point) points.elementAt(i);
      // All points of one completed line hold the same value, so any one point of that value shows
      // that side has a line.
      if (board[p.getX()][p.getY()] == value) {
        return true;
      }
    }
    return false;
  }

  /**
   * Row-major order, so the search tries moves row by row and ties go to the earliest such cell.
   */
  private Vector getAvailablePoints() {
    Vector points = new Vector();
    for (int x = 0; x < getRows(); x++) {
      for (int y = 0; y < getCols(); y++) {
        if (board[x][y] == TicTacHelper.CELL_EMPTY) {
          points.addElement(new MinimaxPoint(x, y));
        }
      }
    }
    return points;
  }
}
