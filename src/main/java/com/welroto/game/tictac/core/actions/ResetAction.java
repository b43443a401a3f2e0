/*
 * Empty action that restart sends first, before the new game's actions.
 */
package com.welroto.game.tictac.core.actions;

public class ResetAction implements TicTacVisualAction {
}
