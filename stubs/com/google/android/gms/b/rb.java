// Stand-in for the ads SDK's clock: milliseconds now.
package com.google.android.gms.b;

public interface rb {
    long a();
}
