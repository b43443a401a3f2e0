/*
 * Holds the app's permission name as a string constant.
 */
package com.welroto.tictactoe;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String C2D_MESSAGE = "com.welroto.tictactoe.permission.C2D_MESSAGE";
  }
}
