/*
 * Click handler that closes the full-screen ad activity. Any exception from finish is caught and
 * dropped.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.view.View;

class FullScreenAdClickListener implements View.OnClickListener {
    final FullScreenAd activity;

    FullScreenAdClickListener(FullScreenAd activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.finish();
        } catch (Exception e) {
            // ignore
        }
    }
}
