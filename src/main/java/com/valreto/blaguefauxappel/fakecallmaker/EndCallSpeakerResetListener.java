/*
 * Click listener that ends a simulated call screen. It stops and frees the recorded-voice player,
 * returns audio to normal mode with the speakerphone on, cancels the owner's call timer, removes
 * the overlay and finishes the activity. The steps run in that order, each player and audio step
 * in its own try block.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.view.WindowManager;

class EndCallSpeakerResetListener implements View.OnClickListener {
    final Profilecustom owner;
    private final WindowManager windowManager;
    private final View overlayView;

    EndCallSpeakerResetListener(Profilecustom profilecustom, WindowManager manager, View view) {
        this.owner = profilecustom;
        this.windowManager = manager;
        this.overlayView = view;
    }

    @Override
    public void onClick(View view) {
        try {
            if (owner.recordPlayer.isPlaying()) {
                owner.recordPlayer.stop();
            }
        } catch (Exception e) {
        }
        // reset then release frees the player; clearing the field afterwards marks it as gone for
        // later checks.
        try {
            owner.recordPlayer.reset();
            owner.recordPlayer.release();
            owner.recordPlayer = null;
        } catch (Exception e) {
        }
        // Audio mode is put back to normal so the device does not stay in the call-style mode
        // after this screen closes.
        try {
            AudioManager audioManager = (AudioManager) owner.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
        } catch (Exception e) {
        }
        // Cancelling the timer before finishing stops it from firing against an activity that is
        // closing.
        owner.mainHandler.removeCallbacks(owner.callTimerTask);
        windowManager.removeView(overlayView);
        owner.finish();
    }
}
