/*
 * Dialog handler; the button index is ignored. It cancels the same replyRunnable instance that
 * SkypeSendClickListener posts, since removeCallbacks only matches that exact object.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.DialogInterface;

/**
 * Finishes the SkypeAct screen.
 */
class SkypeExitClickListener implements DialogInterface.OnClickListener {
    final SkypeAct activity;

    SkypeExitClickListener(SkypeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A reply still pending would otherwise arrive after the screen has closed.
        activity.handler.removeCallbacks(activity.replyRunnable);
        activity.finish();
    }
}
