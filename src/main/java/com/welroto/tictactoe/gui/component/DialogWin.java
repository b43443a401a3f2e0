/*
 * Win result dialog: inflates dialog_win, and its close button hides the dialog and then calls
 * RestartHelper.restart.
 */
package com.welroto.tictactoe.gui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.welroto.tictactoe.R;
import com.welroto.tictactoe.gui.helper.restart.RestartHelper;

public class DialogWin extends AbstractDialog {
  public DialogWin(Context context) {
    super(context);
  }

  public DialogWin(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DialogWin(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void initActions() {
    // Runs once from the base constructor, and the listener stays for the dialog's lifetime, so
    // each later show reuses it.
    findViewById(R.id.dialogWinCloseButton).setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        close();
        RestartHelper.restart();
      }
    });
  }

  @Override
  protected int getInflateId() {
    return R.layout.dialog_win;
  }
}
