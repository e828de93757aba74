/*
 * Rate button handler: it saves "posi" as 60 in the activity's preferences, then opens a market
 * details URI for this app's package.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

class RateDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    RateDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor edit = activity.prefs.edit();
        edit.putInt("posi", 60);
        // commit writes synchronously, so the value is stored even when no app handles the market
        // URI and startActivity's exception is caught below.
        edit.commit();
        try {
            Intent marketIntent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(String.format("market://details?id=%1$s", activity.getPackageName())));
            activity.startActivity(marketIntent);
        } catch (Exception e) {
        }
    }
}
