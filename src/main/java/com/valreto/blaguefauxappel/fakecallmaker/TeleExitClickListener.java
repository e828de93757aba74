/*
 * Dialog handler whose button index is ignored. It cancels the same replyRunnable instance that
 * the send path posts, since removeCallbacks matches by identity.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.DialogInterface;

/**
 * Finishes the TeleMain screen.
 */
class TeleExitClickListener implements DialogInterface.OnClickListener {
    final TeleMain activity;

    TeleExitClickListener(TeleMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A reply still pending would otherwise arrive after the screen has closed.
        activity.handler.removeCallbacks(activity.replyRunnable);
        activity.finish();
    }
}
