package com.welroto.tictactoe.gui.helper.restart;

import com.welroto.tictactoe.gui.context.GameContext;

/**
 * Restarts the game stored in the game context.
 *
 */
public class PremiumGameRestarter implements GameRestarter {

    /**
     * Restarts whatever game was last stored in GameContext; a restart before one is stored has no
     * game to act on.
     */
    @Override
    public void restart(){

        GameContext.getInstance().getTheGame().restart();
    }
}
