/*
 * Click handler for FirstActivity's app slots. It builds the intent with
 * FirstActivity.storeIntent, stores it in activity.launchIntent and starts it, while the
 * subclasses fix appIndex.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.view.View;

/**
 * Opens the store page of the app at appIndex in FirstActivity.appList; -1, or an entry the list
 * does not hold, opens the publisher's store search.
 */
class OpenAppListener implements View.OnClickListener {

    final FirstActivity activity;
    final int appIndex;

    OpenAppListener(FirstActivity activity, int appIndex) {
        this.activity = activity;
        this.appIndex = appIndex;
    }

    @Override
    public void onClick(View v) {
        // The intent is saved on the activity before the start, so launchIntent still holds it if
        // startActivity throws.
        activity.launchIntent = FirstActivity.storeIntent(appIndex);
        // A device without a store app cannot open market: links.
        try {
            activity.startActivity(activity.launchIntent);
        } catch (Exception e) {
        }
    }
}
