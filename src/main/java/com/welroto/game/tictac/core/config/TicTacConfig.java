package com.welroto.game.tictac.core.config;

/**
 * Size of the field a game is played on.
 */
public class TicTacConfig {
    private int gridRows;
    private int gridColumns;

    /**
     * The sizes are not checked.
     */
    public TicTacConfig(int gridRows, int gridColumns) {
        this.gridRows = gridRows;
        this.gridColumns = gridColumns;
    }

    /**
     * The classic 3 by 3 board.
     */
    public static TicTacConfig getDefaultConfig() {
        // Three rows by three columns.
        return new TicTacConfig(3, 3);
    }

    public int getGridRows() {
        return gridRows;
    }

    public int getGridColumns() {
        return gridColumns;
    }
}
