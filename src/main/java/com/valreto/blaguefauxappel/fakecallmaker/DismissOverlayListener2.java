/*
 * Click listener that dismisses a ringing overlay. It stops vibration if the owner flagged it as
 * vibrating, stops and releases the ring player, and then removes the overlay view from the window
 * manager. Each cleanup step is wrapped separately, so a missing or already-released player does
 * not keep the overlay on screen.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.view.View;
import android.view.WindowManager;

class DismissOverlayListener2 implements View.OnClickListener {
    final Profilecustom owner;
    private final WindowManager windowManager;
    private final View overlayView;

    DismissOverlayListener2(Profilecustom profilecustom, WindowManager manager, View view) {
        owner = profilecustom;
        this.windowManager = manager;
        this.overlayView = view;
    }

    @Override
    public void onClick(View view) {
        // The vibrating flag gates the cancel, so the vibrator is only touched when the owner
        // recorded that it started.
        if (owner.vibrating) {
            try {
                owner.vibrator.cancel();
            } catch (Exception e) {
            }
        }
        // If ringPlayer is null or in a state where isPlaying throws, the exception is swallowed
        // and the release step still runs.
        try {
            if (owner.ringPlayer.isPlaying()) {
                owner.ringPlayer.stop();
            }

        } catch (Exception e) {
        }
        try {
            owner.ringPlayer.release();
            // Nulling the field marks the player as gone for any other listener that checks it
            // afterwards.
            owner.ringPlayer = null;
        } catch (Exception e) {
        }
        windowManager.removeView(overlayView);
    }
}
