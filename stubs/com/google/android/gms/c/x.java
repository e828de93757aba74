// Stand-in for the ads SDK's advertiser-info source that the poller u reads.
package com.google.android.gms.c;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

interface x {
    AdvertisingIdClient.Info a();
}
