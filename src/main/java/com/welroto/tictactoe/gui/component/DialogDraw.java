/*
 * Draw result dialog: inflates dialog_draw and makes its close button hide the dialog and then
 * call RestartHelper.restart.
 */
package com.welroto.tictactoe.gui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.welroto.tictactoe.R;
import com.welroto.tictactoe.gui.helper.restart.RestartHelper;

public class DialogDraw extends AbstractDialog {
  public DialogDraw(Context context) {
    super(context);
  }

  public DialogDraw(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DialogDraw(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void initActions() {
    // The button exists only after the base class inflates the layout, which happens only in the
    // attrs constructors.
    findViewById(R.id.dialogDrawCloseButton).setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        close();
        RestartHelper.restart();
      }
    });
  }

  @Override
  protected int getInflateId() {
    return R.layout.dialog_draw;
  }
}
