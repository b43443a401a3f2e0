/*
 * A plain GridView whose two-argument constructor lets it be inflated from an XML layout.
 */
package com.welroto.tictactoe.gui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid of cells inside GameGridView.
 */
public class InternalGridView extends GridView {
  public InternalGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
