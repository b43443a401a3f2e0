/*
 * Turns a skin id into a new Skin object on each call. A null id, or any id other than
 * "blueprint", "math" or "lightcell", gives a MathSkin. getCurrentSkin reads the id from
 * PrefsHelper.
 */
package com.welroto.tictactoe.gui.skin;

import com.welroto.tictactoe.gui.helper.PrefsHelper;

public class SkinFactory {

    public static Skin getSkinById(final String id){

        final Skin skin;
        if ("blueprint".equals(id))
            skin = new BlueprintSkin();
        else if ("math".equals(id))
            skin = new MathSkin();
        else if ("lightcell".equals(id))
            skin = new LightCellSkin();
        else
            skin = new MathSkin();

        return skin;
    }

    public static Skin getCurrentSkin(){

        return getSkinById(PrefsHelper.getSkin());
    }
}
