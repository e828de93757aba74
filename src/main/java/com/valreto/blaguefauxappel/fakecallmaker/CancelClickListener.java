/*
 * Dialog handler kept by CustomSms. Calling cancel() rather than dismiss() also fires any cancel
 * listener that has been set on the dialog.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.DialogInterface;

/**
 * Only closes the dialog and leaves the message list unchanged.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
    final CustomSms activity;

    CancelClickListener(CustomSms activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
