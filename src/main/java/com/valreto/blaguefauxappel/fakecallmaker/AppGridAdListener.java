package com.valreto.blaguefauxappel.fakecallmaker;

import com.google.android.gms.ads.AdListener;

/**
 * Forwards the onAdLoaded() callback to showAdIfReady on the fragment.
 */
class AppGridAdListener extends AdListener {
    final AppGridFragment fragment;

    AppGridAdListener(AppGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
        fragment.showAdIfReady();
    }
}
