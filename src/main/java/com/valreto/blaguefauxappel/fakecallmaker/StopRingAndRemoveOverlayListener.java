/*
 * Click listener that stops the ringing state and moves on to the answer screen. It cancels
 * vibration when flagged, stops and releases the ring player, removes the ringing overlay and then
 * calls showAnswerScreen. Each cleanup step has its own try block, so a null or released player
 * does not block the screen change.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.view.View;
import android.view.WindowManager;

class StopRingAndRemoveOverlayListener implements View.OnClickListener {
    final Profilecustom owner;
    private final WindowManager windowManager;
    private final View overlayView;

    StopRingAndRemoveOverlayListener(Profilecustom profilecustom, WindowManager manager, View view) {
        owner = profilecustom;
        this.windowManager = manager;
        this.overlayView = view;
    }

    @Override
    public void onClick(View view) {
        // The cancel is gated on the owner's vibrating flag, so the vibrator is touched only when
        // vibration was started.
        if (owner.vibrating) {
            try {
                owner.vibrator.cancel();
            } catch (Exception e) {
            }
        }
        try {
            // A null ringPlayer throws here; the exception is swallowed and release is still
            // attempted below.
            if (owner.ringPlayer.isPlaying()) {
                owner.ringPlayer.stop();
            }

        } catch (Exception e) {
        }
        try {
            owner.ringPlayer.release();
            owner.ringPlayer = null;
        } catch (Exception e) {
        }
        // The overlay must be removed before showAnswerScreen so the ringing view does not stay
        // above the next screen.
        windowManager.removeView(overlayView);
        owner.showAnswerScreen();
    }
}
