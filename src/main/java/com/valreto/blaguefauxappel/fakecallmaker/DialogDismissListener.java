/*
 * Click handler that dismisses the Dialog passed to its constructor, whichever view was clicked.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final FirstActivity activity;
    private final Dialog dialog;

    DialogDismissListener(FirstActivity firstActivity, Dialog dialog) {
        this.activity=firstActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        this.dialog.dismiss();
    }
}
