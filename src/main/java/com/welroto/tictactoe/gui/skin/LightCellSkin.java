/*
 * Skin "lightcell": cell-paper play background, carbon button bar and dark grid; its icon stays at
 * the default of 0.
 */
package com.welroto.tictactoe.gui.skin;

import com.welroto.tictactoe.R;

public class LightCellSkin extends Skin {

    public LightCellSkin() {

        id = "lightcell";
        playBackgroundId = R.drawable.xml_background_play_screen_cellpaper;
        buttonsBackgroundId = R.drawable.xml_background_button_bar_carbon;
        grid = R.drawable.grid_dark;
    }
}
