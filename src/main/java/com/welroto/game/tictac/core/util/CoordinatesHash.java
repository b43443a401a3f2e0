/*
 * Builds a string key "x:y" from two ints, so (1, 2) gives "1:2".
 */
package com.welroto.game.tictac.core.util;

public class CoordinatesHash {
    public static Object getHash(int x, int y) {
        return x+":"+y;
    }
}
