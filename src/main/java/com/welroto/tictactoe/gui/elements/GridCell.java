package com.welroto.tictactoe.gui.elements;

import com.welroto.tictactoe.gui.helper.MarkHelper;

/**
 * One square of the board as shown: its place and who marked it.
 */
public class GridCell {

    /**
     * Here the player is 1 and the AI 2, while the solver uses 1 for the AI and 2 for the player.
     */
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_PLAYER = 1;
    public static final int TYPE_AI = 2;

    private int row;
    private int column;
    private int type = TYPE_EMPTY;

    public GridCell(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    /**
     * Any int is accepted.
     */
    public void setType(int type) {
        this.type = type;
    }

    public boolean isEmpty() {
        return type == TYPE_EMPTY;
    }

    /**
     * The drawable of the mark on this cell, 0 while it is empty.
     */
    public int getDrawableId() {
        if (type == TYPE_PLAYER) {
            return MarkHelper.getInstance().getPlayerMark();
        } else if (type == TYPE_AI) {
            return MarkHelper.getInstance().getAiMark();
        }
        // Any type other than the two marks also gives 0.
        return 0;
    }
}
