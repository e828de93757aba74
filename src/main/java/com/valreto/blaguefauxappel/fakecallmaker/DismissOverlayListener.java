/*
 * Tears down the ringing state on click: vibration is cancelled when the vibrating flag is set,
 * the ring player is stopped, released and cleared, and the overlay view is taken off the window.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.view.View;
import android.view.WindowManager;

class DismissOverlayListener implements View.OnClickListener {

    final Profilecustom activity;
    private final WindowManager windowManager;
    private final View overlaycontact;

    DismissOverlayListener(Profilecustom activity, WindowManager windowManager, View overlaycontact) {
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

        // Failures from a null or released player are swallowed one step at a time, so the view
        // removal is always reached.
        try {
            if (activity.ringPlayer.isPlaying()) {
                activity.ringPlayer.stop();
            }
        } catch (Exception e) {
        }
        try {
            activity.ringPlayer.release();
            activity.ringPlayer = null;
        } catch (Exception e) {
        }

        windowManager.removeView(overlaycontact);
    }
}
