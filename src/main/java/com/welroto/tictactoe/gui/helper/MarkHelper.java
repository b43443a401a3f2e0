/*
 * Maps the player and the AI to the X or O drawable. It reads the saved who-goes-first setting on
 * every call, so the two sides never get the same mark.
 */
package com.welroto.tictactoe.gui.helper;

import com.welroto.tictactoe.R;

/**
 * Hands out the marks' drawables: whoever goes first plays X.
 */
public class MarkHelper {

    private static final MarkHelper instance = new MarkHelper();

    public static MarkHelper getInstance() {
        return instance;
    }

    public int getPlayerMark() {
        return PrefsHelper.getPlayerFirst() ? R.drawable.mark_x : R.drawable.mark_o;
    }

    public int getAiMark() {
        return PrefsHelper.getPlayerFirst() ? R.drawable.mark_o : R.drawable.mark_x;
    }
}
