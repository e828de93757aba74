// Stand-in for the ads SDK's advertising-id info: the id and the limit-ad-tracking flag.
package com.google.android.gms.ads.b;

public class b {
    private final String id;
    private final boolean limitAdTracking;

    public b(String id, boolean limitAdTracking) {
        this.id = id;
        this.limitAdTracking = limitAdTracking;
    }

    public String a() {
        return id;
    }

    public boolean b() {
        return limitAdTracking;
    }
}
