package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.DialogInterface;

/**
 * Closes the chat screen whichever dialog button was pressed.
 */
class HangoutExitListener implements DialogInterface.OnClickListener {
    final HangoutAct activity;

    HangoutExitListener(HangoutAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A reply still pending would otherwise arrive after the screen has closed.
        activity.handler.removeCallbacks(activity.typingRunnable);
        activity.finish();
    }
}
