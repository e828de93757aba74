/*
 * Ad listener that tells the owning Profilecustom screen to show its interstitial as soon as the
 * ad has finished loading.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
    final Profilecustom owner;

    AdClosedListener(Profilecustom profilecustom) {
        owner = profilecustom;
    }

    @Override
    public void onAdLoaded() {
        owner.showInterstitial();
    }
}
