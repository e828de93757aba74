package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {

    final MessengerAct activity;

    ExitDialogListener(MessengerAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button of the exit dialog closes the messenger screen, whatever the value of which.
        // A reply still pending would otherwise arrive after the screen has closed.
        activity.handler.removeCallbacks(activity.replyRunnable);
        activity.finish();
    }
}
