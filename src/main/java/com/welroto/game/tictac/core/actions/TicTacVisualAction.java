package com.welroto.game.tictac.core.actions;

/**
 * Gives game actions one common type in the action lists.
 */
public interface TicTacVisualAction {
    //This is a marker interface
}
