/*
 * Holds one board cell's fixed row and column and its mark, which is null while the cell is empty
 * and goes back to null on reset.
 */
package com.welroto.game.tictac.core;

public class TicTacCell {
    private TicTacMark mark = null;
    private int row;
    private int column;

    public TicTacCell(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public TicTacMark getMark() {
        return mark;
    }

    public void setMark(TicTacMark mark) {
        this.mark = mark;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public boolean isClean() {
        return mark == null;
    }

    public void reset() {
        mark = null;
    }
}
