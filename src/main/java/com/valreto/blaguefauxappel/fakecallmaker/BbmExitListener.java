/*
 * Dialog callback that ends the BBM chat. The button index (which) is ignored, so any dialog
 * button wired to this listener closes the screen.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.DialogInterface;

/**
 * Finishes the BbmMain screen.
 */
class BbmExitListener implements DialogInterface.OnClickListener {
    final BbmMain activity;

    BbmExitListener(BbmMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A reply still pending would otherwise arrive after the screen has closed.
        activity.handler.removeCallbacks(activity.updateRunnable);
        activity.finish();
    }
}
