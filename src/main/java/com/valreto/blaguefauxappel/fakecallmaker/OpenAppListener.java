package com.valreto.blaguefauxappel.fakecallmaker;

import android.app.Activity;
import android.view.View;

/**
 * Opens the store page of the app at appIndex in FirstActivity.appList; -1, or an entry the list
 * does not hold, opens the publisher's store search.
 */
class OpenAppListener implements View.OnClickListener {

    final Activity activity;
    final int appIndex;

    OpenAppListener(Activity activity, int appIndex) {
        this.activity = activity;
        this.appIndex = appIndex;
    }

    @Override
    public void onClick(View v) {
        // A device without a store app cannot open market: links.
        try {
            activity.startActivity(FirstActivity.storeIntent(appIndex));
        } catch (Exception e) {
        }
    }
}
