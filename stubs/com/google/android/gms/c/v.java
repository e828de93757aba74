// Stand-in for the ads SDK's default advertiser-info source (the play-services advertising-id
// lookup, which is not rebuilt here): no such service answers, so there is no info.
package com.google.android.gms.c;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

class v implements x {
    v(u poller) {
    }

    @Override
    public AdvertisingIdClient.Info a() {
        return null;
    }
}
