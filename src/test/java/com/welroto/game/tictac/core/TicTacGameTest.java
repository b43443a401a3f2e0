/*
 * Tests the tic-tac-toe core in three ways. It plays out every player move against the
 * TicTacHelper solver to show the AI never loses. It drives TicTacGame through turns and checks
 * the batches of actions its listener reports. It checks NeighborFinder's run detection on fixed
 * boards. The game tests share lastActions, which the listener overwrites on every report, so each
 * assertion sees only the latest batch.
 */
package com.welroto.game.tictac.core;

import com.welroto.game.tictac.core.abstraction.IField;
import com.welroto.game.tictac.core.actions.GameOverAction;
import com.welroto.game.tictac.core.actions.LineCompletedAction;
import com.welroto.game.tictac.core.algorithm.tictac.NeighborFinder;
import com.welroto.game.tictac.core.algorithm.tictac.solver.MinimaxPoint;
import com.welroto.game.tictac.core.algorithm.tictac.solver.TicTacHelper;
import com.welroto.game.tictac.core.event.TicTacGameListener;
import com.welroto.game.tictac.core.event.TicTacGameTurnFinishedEvent;
import com.welroto.game.tictac.core.util.Point;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Vector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TicTacGameTest {

    /**
     * The AI plays the solver's CELL_O and the player plays CELL_X, the same roles TictacBoard
     * gives them.
     */
    private static final int AI = TicTacHelper.CELL_O;
    private static final int PLAYER = TicTacHelper.CELL_X;

    /** The last batch of actions the game sent, copied since the game reuses its Vector. */
    private Vector lastActions = new Vector();

    /**
     * The listener is added before start, so when the AI goes first its opening move is already in
     * lastActions.
     */
    private TicTacGame newGame(boolean playerFirst) {
        TicTacGame game = new TicTacGame();
        game.setPlayerFirst(playerFirst);
        game.addLinesGameListener(new TicTacGameListener() {
            public void turnFinished(TicTacGameTurnFinishedEvent e) {
                lastActions = new Vector(e.getActions());
            }
        });
        game.start();
        return game;
    }

    /** Every player move in every position, the AI answering: the player never wins. */
    @Test
    public void aiNeverLosesWhateverThePlayerPlays() {
        // A one-element array lets every level of the recursion add to one shared game counter.
        int[] games = new int[1];
        assertNoPlayerWin(new int[3][3], games);
        // The second tree starts from the AI's own opening move, which covers the AI-first order.
        int[][] aiFirst = new int[3][3];
        aiMove(aiFirst);
        assertNoPlayerWin(aiFirst, games);
        // Proves the two trees were really walked and the check did not pass on almost no games.
        assertTrue(games[0] > 500);
    }

    private void assertNoPlayerWin(int[][] board, int[] games) {
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 3; y++) {
                if (board[x][y] != TicTacHelper.CELL_EMPTY) {
                    continue;
                }
                int[][] next = copy(board);
                next[x][y] = PLAYER;
                TicTacHelper helper = new TicTacHelper();
                // The helper gets a copy, so nothing it does to its board can change next.
                helper.setBoard(copy(next));
                assertFalse(Arrays.deepToString(next), helper.isXWin());
                // A game ends either on the player's move or on the AI's reply, and each ending
                // counts once; otherwise the walk goes on from the new position.
                if (helper.isOver()) {
                    games[0]++;
                } else if (aiMove(next)) {
                    games[0]++;
                } else {
                    assertNoPlayerWin(next, games);
                }
            }
        }
    }

    /** Plays the AI's move; true when the game is over after it. */
    private boolean aiMove(int[][] board) {
        TicTacHelper helper = new TicTacHelper();
        helper.setBoard(copy(board));
        MinimaxPoint move = helper.findRecomendedStep();
        // The solver's move must land on an empty cell.
        assertEquals(TicTacHelper.CELL_EMPTY, board[move.x][move.y]);
        board[move.x][move.y] = AI;
        helper.setBoard(copy(board));
        return helper.isOver();
    }

    /**
     * A deep copy is needed because clone on an int[][] would share the rows.
     */
    private static int[][] copy(int[][] board) {
        int[][] result = new int[board.length][];
        for (int i = 0; i < board.length; i++) {
            result[i] = board[i].clone();
        }
        return result;
    }

    @Test
    public void aiTakesTheWinThePlayerGivesAwayAndReportsTheLine() {
        TicTacGame game = newGame(true);
        // The AI takes a corner against the centre; the player then ignores every threat.
        game.turn(1, 1);
        int turns = 0;
        // Plays at most four more player moves and stops as soon as the game ends.
        while (game.isAlive() && turns++ < 4) {
            playFirstEmpty(game);
        }
        // The final batch ends with a LineCompletedAction followed by a GameOverAction whose
        // result is RESULT_LOOSE.
        GameOverAction over = (GameOverAction) lastActions.lastElement();
        assertEquals(TicTacGame.RESULT_LOOSE, over.getResult());
        LineCompletedAction line = (LineCompletedAction) lastActions.elementAt(lastActions.size() - 2);
        assertEquals(3, line.getPoints().size());
        for (Object p : line.getPoints()) {
            Point point = (Point) p;
            // Every point of the reported line must hold an AI mark.
            assertEquals(TicTacMark.AI_MARK, game.getField().getMarkAt(point.getX(), point.getY()).getType());
        }
    }

    private static void playFirstEmpty(TicTacGame game) {
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 3; y++) {
                // Scans row by row and plays the first empty cell, whatever the AI threatens.
                if (game.getField().getMarkAt(x, y) == null) {
                    game.turn(x, y);
                    return;
                }
            }
        }
    }

    @Test
    public void playerWinIsReportedWithItsLine() {
        TicTacGame game = newGame(true);
        // The two marks are set directly on the field; the turn on (0, 2) then completes row 0.
        game.placeMark(new Point(0, 0), TicTacMark.createPlayerMark());
        game.placeMark(new Point(0, 1), TicTacMark.createPlayerMark());
        game.turn(0, 2);
        // The winning turn reports just the line and the game-over action, with no AI reply.
        assertEquals(2, lastActions.size());
        // The points are compared as sets, so their order in the line does not matter.
        assertEquals(new HashSet(Arrays.asList(new Point(0, 0), new Point(0, 1), new Point(0, 2))),
                new HashSet(((LineCompletedAction) lastActions.elementAt(0)).getPoints()));
        assertEquals(TicTacGame.RESULT_WIN, ((GameOverAction) lastActions.elementAt(1)).getResult());
        assertFalse(game.isAlive());
    }

    @Test
    public void turnOnTakenCellOutsideOrAfterGameOverChangesNothing() {
        // The AI goes first, so the opening batch holds only its mark.
        TicTacGame game = newGame(false);
        assertEquals(1, lastActions.size());
        Point aiPoint = findMark(game, TicTacMark.AI_MARK);
        // A move on the AI's cell still gets a report, but its batch is empty and the field keeps
        // its single mark.
        game.turn(aiPoint.getX(), aiPoint.getY());
        assertTrue(lastActions.isEmpty());
        assertEquals(1, countMarks(game));
        // Row 3 lies just past a field of three rows.
        game.turn(3, 0);
        assertTrue(lastActions.isEmpty());

        game.gameOver();
        // Picks an empty cell: (1, 1) unless the AI holds the centre, in which case (0, 1). The
        // move is refused only because the game is over.
        game.turn(aiPoint.getX() == 1 ? 0 : 1, 1);
        assertTrue(lastActions.isEmpty());
        assertEquals(1, countMarks(game));
    }

    private static Point findMark(TicTacGame game, int type) {
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 3; y++) {
                TicTacMark mark = game.getField().getMarkAt(x, y);
                if (mark != null && mark.getType() == type) {
                    return new Point(x, y);
                }
            }
        }
        return null;
    }

    private static int countMarks(TicTacGame game) {
        int count = 0;
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 3; y++) {
                count += game.getField().getMarkAt(x, y) == null ? 0 : 1;
            }
        }
        return count;
    }

    /** Runs of one type at least the treshold long, in every direction, each point once. */
    @Test
    public void neighborFinderFindsRunsOnly() {
        // No row, column or diagonal of this board holds three equal values, so no run is found.
        assertEquals(points(), runs(new int[][] {{1, 1, -1}, {2, 2, 1}, {-1, 2, 1}}));
        // The anti-diagonal (0, 2), (1, 1), (2, 0) is all 2s, and it is the only run.
        assertEquals(points(0, 2, 1, 1, 2, 0), runs(new int[][] {{1, -1, 2}, {1, 2, -1}, {2, -1, 1}}));
        // Row 0 and the main diagonal share (0, 0), which appears once, so the set has five
        // points, not six.
        assertEquals(points(0, 0, 0, 1, 0, 2, 1, 1, 2, 2), runs(new int[][] {{2, 2, 2}, {1, 2, 1}, {1, 1, 2}}));
        Vector cross = new NeighborFinder(3, field(new int[][] {{2, 1, 2}, {1, 1, 1}, {2, 1, 2}})).getList();
        // Checking the raw list size shows getList itself holds the shared centre of the cross
        // once, not only the set built from it.
        assertEquals(5, cross.size());
        assertEquals(points(0, 1, 1, 0, 1, 1, 1, 2, 2, 1), new HashSet(cross));
    }

    private static HashSet runs(int[][] values) {
        return new HashSet(new NeighborFinder(3, field(values)).getList());
    }

    /**
     * A minimal IField over a literal array, so NeighborFinder can be tested without a game; -1
     * stands for an empty cell, as in TictacBoard.
     */
    private static IField field(final int[][] values) {
        return new IField() {
            public int getRows() {
                return values.length;
            }

            public int getCols() {
                return values[0].length;
            }

            public int getValueTypeAt(int x, int y) {
                return values[x][y];
            }
        };
    }

    /**
     * Coordinates come in x, y pairs: points(0, 2, 1, 1) is the set of (0, 2) and (1, 1).
     */
    private static HashSet points(int... coordinates) {
        HashSet result = new HashSet();
        for (int i = 0; i < coordinates.length; i += 2) {
            result.add(new Point(coordinates[i], coordinates[i + 1]));
        }
        return result;
    }
}
