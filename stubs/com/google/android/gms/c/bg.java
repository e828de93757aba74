// Stand-in for the ads SDK's logger: warnings go to the Android log.
package com.google.android.gms.c;

import android.util.Log;

final class bg {
    static void c(String message) {
        Log.w("Ads", message);
    }
}
