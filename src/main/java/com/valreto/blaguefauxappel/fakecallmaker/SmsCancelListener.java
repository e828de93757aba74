/*
 * Dialog button handler that cancels its dialog, which also fires any cancel listener set on that
 * dialog.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.DialogInterface;

class SmsCancelListener implements DialogInterface.OnClickListener {
    final HanoutSms activity;

    SmsCancelListener(HanoutSms activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
