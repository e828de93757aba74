/*
 * Turns a click on the AddImage screen into a store intent built by FirstActivity.storeIntent from
 * appIndex, then starts it from that activity. The one-argument constructor passes -1 as appIndex,
 * and the three subclasses pass 0, 1 or 2.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.view.View;

/**
 * The call home's store links: "more apps" opens the publisher's store search, the app icons the
 * store page of FirstActivity.appList's entry at appIndex (the search when the list lacks it).
 */
class AddImageMoreAppsListener implements View.OnClickListener {

    final AddImage activity;
    final int appIndex;

    AddImageMoreAppsListener(AddImage activity) {
        this(activity, -1);
    }

    AddImageMoreAppsListener(AddImage activity, int appIndex) {
        this.activity = activity;
        this.appIndex = appIndex;
    }

    @Override
    public void onClick(View v) {
        // The intent is stored on the activity before it is started, so activity.intent holds the
        // last link tried even when the start fails.
        activity.intent = FirstActivity.storeIntent(appIndex);
        // A device without a store app cannot open market: links.
        try {
            activity.startActivity(activity.intent);
        } catch (Exception e) {
        }
    }
}
