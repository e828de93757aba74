/*
 * Click listener that opens the Clickrec screen, but only while the shared record checkbox is
 * checked.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Intent;
import android.view.View;

class OpenRecorderIfCheckedListener implements View.OnClickListener {
    final Profilecustom owner;

    OpenRecorderIfCheckedListener(Profilecustom profilecustom) {
        owner = profilecustom;
    }

    @Override
    public void onClick(View view) {
        // recordCheck is a static field on Profilecustom, so this reads the checkbox of whichever
        // screen last set it.
        if (Profilecustom.recordCheck.isChecked()) {
            Intent intent = new Intent(owner, Clickrec.class);
            owner.startActivity(intent);
        }
    }
}
