package com.welroto.tictactoe.gui.helper.restart;

/**
 * Restarts the game using the restarter provided by the factory.
 *
 */
public class RestartHelper {

    /**
     * Restart the game with the provided restarter, if any.
     */
    public static void restart(){

        // The null check guards factories that may return no restarter; the current factory always
        // returns one.
        final GameRestarter restarter = GameRestarterFactory.getRestarter();
        if (restarter != null)
            restarter.restart();
    }
}
