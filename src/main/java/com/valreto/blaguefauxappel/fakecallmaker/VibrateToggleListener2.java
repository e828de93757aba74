/*
 * Click listener that toggles the static vibrate checkbox on Profilecustom and gives a short buzz
 * whenever it becomes checked.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

class VibrateToggleListener2 implements View.OnClickListener {
    final Profilecustom owner;

    VibrateToggleListener2(Profilecustom profilecustom) {
        owner = profilecustom;
    }

    @Override
    public void onClick(View view) {
        if (Profilecustom.vibrateCheck.isChecked()) {
            Profilecustom.vibrateCheck.setChecked(false);
        } else {
            Profilecustom.vibrateCheck.setChecked(true);
            // The vibrator is stored on the owner, where the overlay listeners can later cancel
            // it.
            owner.vibrator=(Vibrator)owner.getSystemService(Context.VIBRATOR_SERVICE);
            // A 200 ms buzz lets the user feel the setting take effect.
            owner.vibrator.vibrate(200);
        }
    }
}
