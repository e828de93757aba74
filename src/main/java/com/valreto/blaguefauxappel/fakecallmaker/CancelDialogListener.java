/*
 * Dialog button handler that cancels the dialog it belongs to; the stored activity is not used
 * when it runs.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    CancelDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
