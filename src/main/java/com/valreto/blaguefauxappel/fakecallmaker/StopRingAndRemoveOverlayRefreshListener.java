/*
 * Click listener with the same effect as the stop-and-answer listener: it cancels flagged
 * vibration, stops and frees the ring player, removes the overlay and calls showAnswerScreen. Each
 * cleanup step sits in its own try block so a missing player cannot stop the answer screen from
 * appearing.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.view.View;
import android.view.WindowManager;

class StopRingAndRemoveOverlayRefreshListener implements View.OnClickListener {
    final Profilecustom owner;
    private final WindowManager windowManager;
    private final View overlayView;

    StopRingAndRemoveOverlayRefreshListener(Profilecustom profilecustom, WindowManager manager, View view) {
        owner = profilecustom;
        this.windowManager = manager;
        this.overlayView = view;
    }

    @Override
    public void onClick(View view) {
        // Vibration is cancelled only when the owner's vibrating flag is set.
        if (owner.vibrating) {
            try {
                owner.vibrator.cancel();
            } catch (Exception e) {
            }
        }
        try {
            if (owner.ringPlayer.isPlaying()) {
                owner.ringPlayer.stop();
            }

        } catch (Exception e) {
        }
        // Release and nulling share one try block; if release throws, the field keeps the old
        // player reference.
        try {
            owner.ringPlayer.release();
            owner.ringPlayer = null;
        } catch (Exception e) {
        }
        // Removal comes first so the answer screen is not covered by the ringing overlay.
        windowManager.removeView(overlayView);
        owner.showAnswerScreen();
    }
}
