/*
 * Shared constants for the preferences file, the 3 by 3 grid size and other app-wide values.
 */
package com.welroto.tictactoe.gui.common;

public class Common {
    public static final String PREFS_FILE = "com.welroto.game.tictactoe.prefs";
    /**
     * GameGridView maps a cell to the adapter position row * GRID_COLUMNS + column.
     */
    public static final int GRID_ROWS = 3;
    public static final int GRID_COLUMNS = 3;

    public static final int ALREADY_OWNED_RESPONSE_CODE = 7;

    public static final String PUBLIC_KEY = "YOUR_PUBLIC_KEY";
    public static final String SKU_PREMIUM = "adremover";

    public static final int RC_BUY_REQUEST = 10001;
}
