/*
 * Flips the shared static recordCheck box on click; only the switch from unchecked to checked also
 * opens the Clickrec screen, while unchecking just clears the box.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Intent;
import android.view.View;

class RecordToggleListener implements View.OnClickListener {

    final Profilecustom activity;

    RecordToggleListener(Profilecustom activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if (Profilecustom.recordCheck.isChecked()) {
            Profilecustom.recordCheck.setChecked(false);
        } else {
            Profilecustom.recordCheck.setChecked(true);
            Intent i = new Intent(activity, Clickrec.class);
            activity.startActivity(i);
        }
    }
}
