/*
 * Runs one game session: it builds the field from a config, takes player moves and hands each move
 * and the AI reply to TicTacGameAlgorithm. It passes itself to the algorithm so the algorithm can
 * read the field, place marks and end the game. Each start, restart or accepted turn gathers the
 * resulting visual actions into one Vector and sends them as a single event to every registered
 * listener. The locked flag gates turn, and the algorithm checks alive before it accepts a player
 * mark; reset and finish both clear alive and lock again.
 */
package com.welroto.game.tictac.core;

import com.welroto.game.tictac.core.actions.ResetAction;
import com.welroto.game.tictac.core.algorithm.tictac.TicTacGameAlgorithm;
import com.welroto.game.tictac.core.config.TicTacConfig;
import com.welroto.game.tictac.core.event.TicTacGameListener;
import com.welroto.game.tictac.core.event.TicTacGameTurnFinishedEvent;
import com.welroto.game.tictac.core.util.Point;

import java.util.Vector;

public class TicTacGame {

    /**
     * Result codes carried by GameOverAction; UnitsTranslator maps a player (X) win to RESULT_WIN,
     * an AI (O) win to RESULT_LOOSE and a draw to RESULT_SPARE.
     */
    public static final int RESULT_LOOSE = 3000;

    public static final int RESULT_SPARE = 2000;

    public static final int RESULT_WIN = 1000;

    private TicTacField field;

    /**
     * Starts true, so turn ignores clicks until start or restart unlocks it.
     */
    private boolean locked = true;

    private boolean alive = false;

    private Vector gameListeners = new Vector();

    private boolean playerFirst = false;

    private TicTacConfig config;

    private TicTacGameAlgorithm algorithm;

    public TicTacGame(TicTacConfig config) {
        // A null config falls back to the default, and it is set before initField because
        // initField reads the grid size from it.
        this.config = (config == null) ? TicTacConfig.getDefaultConfig() : config;
        this.algorithm = new TicTacGameAlgorithm(this);
        this.initField();
    }

    public TicTacGame() {
        this(null);
    }

    private void reset() {
        getField().reset();
        alive = false;
        lock();
    }

    public void restart() {
        // ResetAction goes first so that listeners see the board cleared before any opening AI
        // move in the same event.
        Vector actions = new Vector();
        reset();
        actions.add(new ResetAction());
        Vector startActions = startTheGame();
        Vector turnEvents = new Vector();
        if (!playerFirst()) {
            // With the AI moving first, makeTurn(null) skips placing a player mark and asks the
            // algorithm for an opening move.
            turnEvents = makeTurn(null);
        }
        actions.addAll(startActions);
        actions.addAll(turnEvents);
        notifyVisualizer(actions);
    }

    public void start() {
        Vector startEvents = startTheGame();
        Vector turnEvents = new Vector();
        if (!playerFirst()) {
            turnEvents = makeTurn(null);
        }
        Vector events = new Vector();
        events.addAll(startEvents);
        events.addAll(turnEvents);
        notifyVisualizer(events);
    }

    private Vector startTheGame() {
        Vector result = new Vector();
        alive = true;
        unlock();
        return result;
    }

    private void initField() {
        field = new TicTacField(config.getGridRows(), config.getGridColumns());
    }

    public TicTacField getField() {
        return field;
    }

    public boolean isAlive() {
        return alive;
    }

    public void turn(int sourceX, int sourceY) {
        if (!locked) {
            this.lock();
            // Here the algorithm's buffer goes to listeners directly, not copied as in start and
            // restart, and the algorithm clears it at the start of its next turn.
            this.notifyVisualizer(makeTurn(new Point(sourceX, sourceY)));
            this.unlock();
        }
    }

    public void placeMark(Point destination, TicTacMark mark) {
        field.putMarkTo(mark, destination.getX(), destination.getY());
    }

    private void lock() {
        this.locked = true;
    }

    private void unlock() {
        this.locked = false;
    }

    public synchronized void addLinesGameListener(TicTacGameListener listener) {
        gameListeners.addElement(listener);
    }

    private void finish() {
        alive = false;
        lock();
    }

    public void gameOver() {
        finish();
    }

    private synchronized void notifyVisualizer(Vector actions) {
        TicTacGameTurnFinishedEvent event = new TicTacGameTurnFinishedEvent(this, actions);
        for (int i = 0; i < gameListeners.size(); i++) {
            TicTacGameListener listener = (TicTacGameListener) gameListeners.elementAt(i);
            listener.turnFinished(event);
        }
    }

    public boolean playerFirst() {
        return playerFirst;
    }

    public void setPlayerFirst(boolean value) {
        playerFirst = value;
    }

    private Vector makeTurn(Point p) {
        algorithm.turn(p);
        // Returns the algorithm's own buffer itself, filled by the turn call just before it.
        return algorithm.getActionsList();
    }


}
