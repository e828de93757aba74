/*
 * Flips the shared static vibrateCheck box on click; turning it on also fetches the vibrator into
 * activity.vibrator and buzzes once for 200 ms, while turning it off neither vibrates nor cancels
 * anything.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

class VibrateToggleListener implements View.OnClickListener {

    final Profilecustom activity;

    VibrateToggleListener(Profilecustom activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if (Profilecustom.vibrateCheck.isChecked()) {
            Profilecustom.vibrateCheck.setChecked(false);
        } else {
            Profilecustom.vibrateCheck.setChecked(true);
            activity.vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            activity.vibrator.vibrate(200);
        }
    }
}
