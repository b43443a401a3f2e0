package com.welroto.game.tictac.core;

/**
 * The board: rows by columns cells, addressed by x as the row and y as the column.
 */
public class TicTacField {
    private TicTacCell[][] cells;

    public TicTacField(int rows, int cols) {
        cells = new TicTacCell[rows][cols];
        for (int x = 0; x < rows; x++) {
            for (int y = 0; y < cols; y++) {
                cells[x][y] = new TicTacCell(x, y);
            }
        }
    }

    public int getRows() {
        return cells.length;
    }

    public int getCols() {
        // Reads row 0 for the width, so a field built with zero rows throws here.
        return cells[0].length;
    }

    /**
     * Returns null for coordinates outside the field.
     */
    public TicTacCell getCellAt(int x, int y) {
        if (x < 0 || y < 0 || x >= getRows() || y >= getCols()) {
            return null;
        }
        return cells[x][y];
    }

    /**
     * Unlike getCellAt there is no range check: coordinates outside the field throw
     * ArrayIndexOutOfBoundsException.
     */
    public TicTacMark getMarkAt(int x, int y) {
        return cells[x][y].getMark();
    }

    public void putMarkTo(TicTacMark mark, int x, int y) {
        cells[x][y].setMark(mark);
    }

    public void reset() {
        for (int x = 0; x < getRows(); x++) {
            for (int y = 0; y < getCols(); y++) {
                cells[x][y].reset();
            }
        }
    }
}
