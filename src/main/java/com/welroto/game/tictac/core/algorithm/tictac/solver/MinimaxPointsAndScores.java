/*
 * Holds a score together with a move point as two public mutable fields, with no checks on either.
 */
package com.welroto.game.tictac.core.algorithm.tictac.solver;

public class MinimaxPointsAndScores {
  public int score;
  public MinimaxPoint point;

  public MinimaxPointsAndScores(int score, MinimaxPoint point) {
    this.score = score;
    this.point = point;
  }
}
