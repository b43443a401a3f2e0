/*
 * Loss result dialog: inflates dialog_loose, and its close button hides the dialog before calling
 * RestartHelper.restart.
 */
package com.welroto.tictactoe.gui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.welroto.tictactoe.R;
import com.welroto.tictactoe.gui.helper.restart.RestartHelper;

public class DialogLoose extends AbstractDialog {
  public DialogLoose(Context context) {
    super(context);
  }

  public DialogLoose(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DialogLoose(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void initActions() {
    findViewById(R.id.dialogLooseCloseButton).setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // Hiding comes before the restart call, so the dialog and the modal blur are already
        // cleared when it runs.
        close();
        RestartHelper.restart();
      }
    });
  }

  @Override
  protected int getInflateId() {
    return R.layout.dialog_loose;
  }
}
