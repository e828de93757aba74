package com.valreto.blaguefauxappel.fakecallmaker;

import com.google.android.gms.ads.AdListener;

/**
 * Forwards the a() callback to showAdIfReady on the fragment.
 */
class AppGridAdListener extends AdListener {
    final AppGridFragment fragment;

    AppGridAdListener(AppGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.showAdIfReady();
    }
}
