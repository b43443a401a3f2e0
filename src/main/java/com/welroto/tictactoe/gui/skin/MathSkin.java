/*
 * Skin "math": math play background, dark button bar and pencil grid; its icon stays at the
 * default of 0.
 */
package com.welroto.tictactoe.gui.skin;

import com.welroto.tictactoe.R;

public class MathSkin extends Skin {

    public MathSkin() {

        id = "math";
        playBackgroundId = R.drawable.xml_background_play_screen_math;
        buttonsBackgroundId = R.drawable.xml_background_button_bar_dark;
        grid = R.drawable.grid_pencil;
    }
}
