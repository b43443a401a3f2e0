/*
 * Returns a new PremiumGameRestarter on every call, never null.
 */
package com.welroto.tictactoe.gui.helper.restart;

/**
 * Provides GameRestarter.
 *
 */
public class GameRestarterFactory {

    public static GameRestarter getRestarter(){

        return new PremiumGameRestarter();
    }
}
