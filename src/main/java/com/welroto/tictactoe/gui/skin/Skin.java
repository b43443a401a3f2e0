package com.welroto.tictactoe.gui.skin;

/**
 * Container of everything you need to support a specific skin.
 *
 */
public abstract class Skin {

    /**
     * Holds drawable resource ids, not Android view ids.
     */
    protected int playBackgroundId;

    protected int buttonsBackgroundId;

    /**
     * Drawable only.
     */
    protected int grid;

    protected String id;

    public int getPlayBackgroundId() {

        return playBackgroundId;
    }

    public int getButtonsBackgroundId() {

        return buttonsBackgroundId;
    }

    public int getGrid() {

        return grid;
    }

    /**
     * Returns 0 unless a subclass assigns icon; none of the shown skins do.
     */
    public int getIcon(){

        return icon;
    }

    /**
     * Drawable only, which is not used by skins.
     */
    protected int icon;

    public String getId() {

        return id;
    }
}
