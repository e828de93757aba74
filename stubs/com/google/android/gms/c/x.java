// Stand-in for the ads SDK's advertiser-info source that the poller u reads.
package com.google.android.gms.c;

interface x {
    com.google.android.gms.ads.b.b a();
}
