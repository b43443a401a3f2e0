package com.welroto.game.tictac.core.util;

/**
 * A field position; x is the row and y the column. Points with the same coordinates are equal.
 */
public class Point {
    private int x;
    private int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null.
        return o instanceof Point && ((Point) o).x == x && ((Point) o).y == y;
    }

    @Override
    public int hashCode() {
        // The test keeps points in HashSets, which relies on this agreeing with equals.
        return CoordinatesHash.getHash(x, y).hashCode();
    }
}
