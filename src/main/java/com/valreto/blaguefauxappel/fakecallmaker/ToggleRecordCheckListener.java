/*
 * Click listener that toggles the static record checkbox on Profilecustom and opens the Clickrec
 * screen whenever it becomes checked.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Intent;
import android.view.View;

class ToggleRecordCheckListener implements View.OnClickListener {
    final Profilecustom owner;

    ToggleRecordCheckListener(Profilecustom profilecustom) {
        owner = profilecustom;
    }

    @Override
    public void onClick(View view) {
        if (Profilecustom.recordCheck.isChecked()) {
            Profilecustom.recordCheck.setChecked(false);
        } else {
            // Only the unchecked-to-checked transition opens Clickrec; unchecking opens nothing.
            Profilecustom.recordCheck.setChecked(true);
            Intent intent = new Intent(owner, Clickrec.class);
            owner.startActivity(intent);
        }
    }
}
