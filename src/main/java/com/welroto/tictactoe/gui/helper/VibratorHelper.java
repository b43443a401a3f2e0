/*
 * Keeps the system vibrator taken in createInstance, which must run first. Each vibrateShort call
 * buzzes it for SHORT_MILLIS, 30 ms.
 */
package com.welroto.tictactoe.gui.helper;

import android.content.Context;
import android.os.Vibrator;

/**
 * Gives the touch feedback of a move.
 */
public class VibratorHelper {

    private static final long SHORT_MILLIS = 30;

    private static Vibrator vibrator;

    public static void createInstance(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static void vibrateShort() {
        vibrator.vibrate(SHORT_MILLIS);
    }
}
