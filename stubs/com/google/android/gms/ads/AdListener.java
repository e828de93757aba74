// Stand-in for the ads SDK's listener (ads are not rebuilt here): no ad ever loads, so nothing calls it.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }
}
