/*
 * Handles a click by cancelling vibration when flagged, stopping and releasing the ring player and
 * removing the overlay view; nothing else on the activity changes.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.view.View;
import android.view.WindowManager;

class DismissCallListener implements View.OnClickListener {

    final Profilecustom activity;
    private final WindowManager windowManager;
    private final View overlaycontact;

    DismissCallListener(Profilecustom activity, WindowManager windowManager, View overlaycontact) {
        this.activity = activity;
        this.windowManager = windowManager;
        this.overlaycontact = overlaycontact;
    }

    @Override
    public void onClick(View v) {
        if (activity.vibrating) {
            try {
                activity.vibrator.cancel();
            } catch (Exception e) {
            }
        }

        // A null player throws here and again in release; both are swallowed, so removeView still
        // runs.
        try {
            if (activity.ringPlayer.isPlaying()) {
                activity.ringPlayer.stop();
            }
        } catch (Exception e) {
        }
        try {
            activity.ringPlayer.release();
            // Cleared only after a release that did not throw.
            activity.ringPlayer = null;
        } catch (Exception e) {
        }

        windowManager.removeView(overlaycontact);
    }
}
