/*
 * Shows the player's 3 by 3 board and connects it to the game from GameContext. A tap on an empty
 * cell marks it for the player, plays sound and vibration, and passes the row and column to the
 * game. putAiMarkAt, tracePath and gameOver let the game draw the AI's mark, highlight the winning
 * cells and open the matching result dialog. locked, set by lock and gameOver, blocks taps until
 * onAfterTurnFinished copies dead into it. dead, set only by gameOver, keeps input blocked until
 * restart. Only the attrs constructors inflate the grid; with the Context-only one, gw stays null.
 */
package com.welroto.tictactoe.gui.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welroto.game.tictac.core.TicTacGame;
import com.welroto.game.tictac.core.util.Point;
import com.welroto.tictactoe.R;
import com.welroto.tictactoe.gui.context.GameContext;
import com.welroto.tictactoe.gui.elements.GridCell;
import com.welroto.tictactoe.gui.event.GameField;
import com.welroto.tictactoe.gui.helper.SoundHelper;
import com.welroto.tictactoe.gui.helper.VibratorHelper;
import com.welroto.tictactoe.gui.screen.PlayScreen;

import java.util.Vector;

import static com.welroto.tictactoe.gui.common.Common.GRID_COLUMNS;

public class GameGridView extends LinearLayout implements GameField {
  /**
   * Holds the cell models; restart replaces it wholesale.
   */
  private GridDataAdapter gridDataAdapter;
  private InternalGridView gw;

  private boolean locked = false;
  private boolean dead = false;

  public GameGridView(Context context) {
    super(context);
  }

  public GameGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initControl(context);
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public GameGridView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initControl(context);
  }

  /**
   * Replaces the adapter and clears both flags, so input is accepted again.
   */
  public void restart() {
    gridDataAdapter = new GridDataAdapter(getContext());
    gw.setAdapter(gridDataAdapter);
    dead = false;
    locked = false;
  }


  private void initControl(Context context) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.control_gg, this);

    gridDataAdapter = new GridDataAdapter(context);
    gw = (InternalGridView) findViewById(R.id.gameGridView);
    gw.setAdapter(gridDataAdapter);

    initActions();
  }

  private void initActions() {
    gw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Taps are ignored between lock and onAfterTurnFinished, and after gameOver.
        if (!locked && !dead) {
          GridCell cell = (GridCell) gridDataAdapter.getItem(i);

          // user can click in empty cell only
          if (cell != null && cell.isEmpty()) {
            SoundHelper.play(SoundHelper.TIC);
            VibratorHelper.vibrateShort();
            cell.setType(GridCell.TYPE_PLAYER);

            // The item's ImageView is stored as a tag under R.id.picture on the cell view.
            ImageView picture = (ImageView) view.getTag(R.id.picture);
            picture.setImageResource(cell.getDrawableId());

            Animation ins = AnimationUtils.loadAnimation(getContext(), R.anim.mark);
            picture.startAnimation(ins);

            // The move reaches the game only after the cell model and its picture already show the
            // player's mark.
            GameContext.getInstance().getTheGame().turn(cell.getRow(), cell.getColumn());
          }
        }
      }
    });
  }

  public void lock() {
    locked = true;
  }

  public void reset() {
    restart();
  }

  public void putAiMarkAt(int row, int column) {
    // Cells are laid out row by row, so row 2, column 1 gives 2 * 3 + 1 = 7.
    int position = row * GRID_COLUMNS + column;
    GridCell cell = (GridCell) gridDataAdapter.getItem(position);
    if (cell != null) {
      cell.setType(GridCell.TYPE_AI);

      // getChildAt indexes the laid-out child views. When it returns null, only the cell model
      // changes and the picture is left as it was.
      View gv = gw.getChildAt(position);
      if (gv != null) {
        ImageView picture = (ImageView) gv.getTag(R.id.picture);
        picture.setImageResource(cell.getDrawableId());

        Animation ins = AnimationUtils.loadAnimation(getContext(), R.anim.mark);
        picture.startAnimation(ins);
      }
    }
  }


  /**
   * Each Point gives the row through getX and the column through getY. Matching cells are tinted
   * yellow at alpha 96 of 255, about 38 percent opacity.
   */
  public void tracePath(Vector path) {
    for (Object p : path) {
      int r = ((Point) p).getX();
      int c = ((Point) p).getY();
      int position = r * GRID_COLUMNS + c;

      GridCell cell = (GridCell) gridDataAdapter.getItem(position);
      if (cell != null) {
        View gv = gw.getChildAt(position);
        if (gv != null) {
          gv.setBackgroundColor(Color.YELLOW);
          gv.getBackground().setAlpha(96);
        }
      }
    }
  }

  /**
   * Any state other than a loss or a win is shown as a draw.
   */
  public void gameOver(int state) {
    // Both flags are set before any dialog opens, so no tap gets through while the result is
    // shown.
    dead = true;
    locked = true;

    if (state == TicTacGame.RESULT_LOOSE) {
      showLoose();
    } else if (state == TicTacGame.RESULT_WIN) {
      showWin();
    } else {
      showDraw();
    }
  }

  public void onAfterTurnFinished() {
    // Unlocks input after a turn unless the game has ended.
    locked = dead;
  }

  private void showWin() {
    SoundHelper.playNewInstance(getContext(), SoundHelper.PLAYER_WON);
    // The dialogs live in PlayScreen's layout; if one is missing, only the sound plays.
    AbstractDialog dw = (AbstractDialog) ((PlayScreen) getContext()).findViewById(R.id.dialogWin);
    if (dw != null) {
      dw.show();
    }
  }

  private void showLoose() {
    SoundHelper.playNewInstance(getContext(), SoundHelper.AI_WON);
    AbstractDialog dl = (AbstractDialog) ((PlayScreen) getContext()).findViewById(R.id.dialogLoose);
    if (dl != null) {
      dl.show();
    }
  }

  private void showDraw() {
    SoundHelper.playNewInstance(getContext(), SoundHelper.DRAW);
    AbstractDialog dd = (AbstractDialog) ((PlayScreen) getContext()).findViewById(R.id.dialogDraw);
    if (dd != null) {
      dd.show();
    }
  }
}
