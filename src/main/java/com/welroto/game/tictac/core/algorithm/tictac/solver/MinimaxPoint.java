package com.welroto.game.tictac.core.algorithm.tictac.solver;

/**
 * A move on the solver's board: x is the row and y the column.
 */
public class MinimaxPoint {
  /**
   * No equals or hashCode, so unlike Point two moves compare by identity only.
   */
  public int x;
  public int y;

  public MinimaxPoint(int x, int y) {
    this.x = x;
    this.y = y;
  }
}
