package com.welroto.tictactoe.gui.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.welroto.tictactoe.gui.common.Common;

/**
 * The saved settings: sound, who goes first and the skin.
 */
public class PrefsHelper {

    /**
     * These are the key names in the preferences file; renaming one loses the value already saved
     * under it.
     */
    private static final String SOUND = "sound";
    private static final String PLAYER_FIRST = "playerFirst";
    private static final String SKIN = "skin";

    private static SharedPreferences prefs;

    /**
     * Must run before any getter or setter, since each of them reads the static prefs set here.
     */
    public static void createInstance(Context context) {
        prefs = context.getSharedPreferences(Common.PREFS_FILE, Context.MODE_PRIVATE);
    }

    public static boolean getSound() {
        // Sound stays on until it is turned off.
        return prefs.getBoolean(SOUND, true);
    }

    public static void setSound(boolean sound) {
        // apply updates the in-memory value at once and writes to disk in the background.
        prefs.edit().putBoolean(SOUND, sound).apply();
    }

    public static boolean getPlayerFirst() {
        // The player goes first until this setting is changed.
        return prefs.getBoolean(PLAYER_FIRST, true);
    }

    public static void setPlayerFirst(boolean playerFirst) {
        prefs.edit().putBoolean(PLAYER_FIRST, playerFirst).apply();
    }

    /**
     * The id of the saved skin, null before one is saved.
     */
    public static String getSkin() {
        return prefs.getString(SKIN, null);
    }

    public static void setSkin(String skin) {
        prefs.edit().putString(SKIN, skin).apply();
    }
}
