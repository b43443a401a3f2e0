/*
 * Paints three views of the activity given to createInstance with a skin's background resources,
 * then saves the skin's id. createInstance must run before apply.
 */
package com.welroto.tictactoe.gui.helper;

import android.app.Activity;

import com.welroto.tictactoe.R;
import com.welroto.tictactoe.gui.skin.Skin;

/**
 * Paints the play screen with a skin and saves the choice.
 */
public class SkinHelper {

    private static Activity activity;

    public static void createInstance(Activity activity) {
        SkinHelper.activity = activity;
    }

    public static void apply(Skin skin) {
        activity.findViewById(R.id.mainScreenLayout).setBackgroundResource(skin.getPlayBackgroundId());
        activity.findViewById(R.id.buttonBar).setBackgroundResource(skin.getButtonsBackgroundId());
        activity.findViewById(R.id.gameGridView).setBackgroundResource(skin.getGrid());
        // Saving comes after the painting and relies on PrefsHelper having been set up.
        PrefsHelper.setSkin(skin.getId());
    }
}
