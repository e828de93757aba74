/*
 * Completion listener that frees both of the owner's players, the ring player and the
 * recorded-voice player, once playback ends.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.media.MediaPlayer;

class ReleasePlayersOnCompletionListener implements MediaPlayer.OnCompletionListener {
    final Profilecustom owner;

    ReleasePlayersOnCompletionListener(Profilecustom profilecustom) {
        owner = profilecustom;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // The null check skips a player that is already gone; reset and release failures are
        // swallowed so the second player is still handled.
        try {
            if (owner.ringPlayer != null) {
                owner.ringPlayer.reset();
                owner.ringPlayer.release();
                owner.ringPlayer = null;
            }
        } catch (Exception e) {
        }
        // Handled in its own try block, so a failure freeing the ring player cannot leave this
        // player allocated.
        try {
            if (owner.recordPlayer != null) {
                owner.recordPlayer.reset();
                owner.recordPlayer.release();
                owner.recordPlayer = null;
            }
        } catch (Exception e) {
        }
    }
}
