/*
 * Reads the shared FirstActivity.promoIndex at click time, so the link follows whichever index is
 * current at that moment.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.view.View;

/**
 * Opens the store page of the promoted app, FirstActivity.appList's entry at promoIndex, then
 * closes the promo page.
 */
class DownloadClickListener implements View.OnClickListener {
    final FullScreenAd activity;

    DownloadClickListener(FullScreenAd activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nextIntent = FirstActivity.storeIntent(FirstActivity.promoIndex);
        // A device without a store app cannot open market: links.
        try {
            activity.startActivity(activity.nextIntent);
        } catch (Exception e) {
        }
        // finish() runs whether or not the store opened, so the promo page closes even on a device
        // that has no store app.
        activity.finish();
    }
}
