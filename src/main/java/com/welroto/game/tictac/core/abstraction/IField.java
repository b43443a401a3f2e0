/*
 * Grid size and a per-cell int type, as NeighborFinder reads them.
 */
package com.welroto.game.tictac.core.abstraction;

public interface IField {

    public int getRows();

    public int getCols();

    public int getValueTypeAt(int x, int y);

}
