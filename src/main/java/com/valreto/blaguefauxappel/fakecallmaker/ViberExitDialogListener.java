package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.DialogInterface;

/**
 * Dialog button handler that finishes the activity.
 */
class ViberExitDialogListener implements DialogInterface.OnClickListener {
ViberExitDialogListener(ViberAct viberAct) {
    this.activity=viberAct;
}
final ViberAct activity;
@Override
public void onClick(DialogInterface dialog, int which) {
    // A reply still pending would otherwise arrive after the screen has closed.
    activity.handler.removeCallbacks(activity.replyRunnable);
    activity.finish();
    
}
}
