/*
 * A mark is an int type code; the factories set PLAYER_MARK or AI_MARK, while the bare constructor
 * leaves type 0, which matches neither.
 */
package com.welroto.game.tictac.core;

public class TicTacMark {

    public static final int PLAYER_MARK = 1;

    public static final int AI_MARK = 2;

    private int type;

    public TicTacMark() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static TicTacMark createPlayerMark() {
        TicTacMark mark = new TicTacMark();
        mark.setType(PLAYER_MARK);
        return mark;
    }

    public static TicTacMark createAiMark() {
        TicTacMark mark = new TicTacMark();
        mark.setType(AI_MARK);
        return mark;
    }
}
