/*
 * Skin "blueprint": blueprint play background, diagonal button bar and light grid; its icon stays
 * at the default of 0.
 */
package com.welroto.tictactoe.gui.skin;

import com.welroto.tictactoe.R;

public class BlueprintSkin extends Skin {

    public BlueprintSkin() {

        id = "blueprint";
        playBackgroundId = R.drawable.xml_background_play_screen_blueprint;
        buttonsBackgroundId = R.drawable.xml_background_button_bar_diagonal;
        grid = R.drawable.grid_light;
    }
}
