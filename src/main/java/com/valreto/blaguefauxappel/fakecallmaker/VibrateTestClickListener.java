/*
 * Gives a 200 ms test vibration when the shared vibrateCheck box is checked, storing the service
 * in activity.vibrator, the field the dismiss listeners cancel; when the box is unchecked, a click
 * does nothing.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

class VibrateTestClickListener implements View.OnClickListener {

    final Profilecustom activity;

    VibrateTestClickListener(Profilecustom activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if (Profilecustom.vibrateCheck.isChecked()) {
            activity.vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            activity.vibrator.vibrate(200);
        }
    }
}
