/*
 * On click, silences the incoming call by cancelling vibration when flagged and stopping and
 * releasing the ring player, then removes the overlay view from the window manager and shows the
 * answer screen.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.view.View;
import android.view.WindowManager;

class DismissAndFinishListener implements View.OnClickListener {

    final Profilecustom activity;
    private final WindowManager windowManager;
    private final View overlaycontact;

    DismissAndFinishListener(Profilecustom activity, WindowManager windowManager, View overlaycontact) {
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

        // Each step has its own try, so a null or already released player cannot keep the overlay
        // removal below from running.
        try {
            if (activity.ringPlayer.isPlaying()) {
                activity.ringPlayer.stop();
            }
        } catch (Exception e) {
        }
        try {
            activity.ringPlayer.release();
            // Reached only if release did not throw.
            activity.ringPlayer = null;
        } catch (Exception e) {
        }

        windowManager.removeView(overlaycontact);
        activity.showAnswerScreen();
    }
}
