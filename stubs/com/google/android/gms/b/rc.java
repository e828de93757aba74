// Stand-in for the ads SDK's default clock: the system clock.
package com.google.android.gms.b;

public final class rc implements rb {
    private static final rc clock = new rc();

    public static rb c() {
        return clock;
    }

    @Override
    public long a() {
        return System.currentTimeMillis();
    }
}
