package com.valreto.blaguefauxappel.fakecallmaker;

import com.google.android.gms.ads.AdListener;

/**
 * Overrides the onAdLoaded() callback with no action and keeps a reference to the list activity.
 */
class ListAdListener extends AdListener {
    final Listviewimage listView;

    ListAdListener(Listviewimage listviewimage) {
        this.listView = listviewimage;
    }

    @Override
    public void onAdLoaded() {
    }
}
