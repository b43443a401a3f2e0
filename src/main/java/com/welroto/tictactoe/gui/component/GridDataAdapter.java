/*
 * Feeds a grid widget one view per board cell. The constructor builds GRID_ROWS times GRID_COLUMNS
 * empty cells, a list position selects one of them, and getView shows that cell's mark drawable
 * through a view that is made new or recycled.
 */
package com.welroto.tictactoe.gui.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welroto.tictactoe.R;
import com.welroto.tictactoe.gui.elements.GridCell;

import static com.welroto.tictactoe.gui.common.Common.GRID_COLUMNS;
import static com.welroto.tictactoe.gui.common.Common.GRID_ROWS;

/**
 * The board's cells in row-major order; a new adapter is an empty board.
 */
public class GridDataAdapter extends BaseAdapter {
  private Context context;
  private GridCell[] cells = new GridCell[GRID_ROWS * GRID_COLUMNS];

  public GridDataAdapter(Context context) {
    this.context = context;
    for (int i = 0; i < cells.length; i++) {
      // The index is split row-major; with GRID_COLUMNS of 3, index 5 becomes row 5 / 3 = 1 and
      // column 5 % 3 = 2.
      cells[i] = new GridCell(i / GRID_COLUMNS, i % GRID_COLUMNS);
    }
  }

  public int getCount() {
    return cells.length;
  }

  public Object getItem(int position) {
    return cells[position];
  }

  public long getItemId(int position) {
    // The position serves as the id, since cells keep their place in the array.
    return position;
  }

  /**
   * Each cell view keeps its ImageView under the tag R.id.picture and shows the cell's mark.
   */
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    // A recycled view comes already inflated and tagged, so only a new view is inflated.
    if (view == null) {
      view = LayoutInflater.from(context).inflate(R.layout.grid_cell, parent, false);
      // Caching the ImageView in a tag spares a findViewById each time a view is bound again.
      view.setTag(R.id.picture, view.findViewById(R.id.picture));
    }
    ((ImageView) view.getTag(R.id.picture)).setImageResource(cells[position].getDrawableId());
    return view;
  }
}
