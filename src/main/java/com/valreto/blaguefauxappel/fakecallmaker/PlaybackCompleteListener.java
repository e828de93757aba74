/*
 * Completion listener for voice playback that frees the recorder's player and puts the buttons
 * back in their record-ready state.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.media.MediaPlayer;
import android.view.View;

class PlaybackCompleteListener implements MediaPlayer.OnCompletionListener {
    final Recordvoice recorder;

    PlaybackCompleteListener(Recordvoice recordvoice) {
        recorder = recordvoice;
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
        // Release runs before nulling, so the finished player's resources are freed; the screen is
        // left with only the record button visible.
        recorder.player.release();
        recorder.player = null;
        recorder.recordButton.setVisibility(View.VISIBLE);
        recorder.stopButton.setVisibility(View.GONE);
        recorder.playButton.setVisibility(View.GONE);
    }
}
