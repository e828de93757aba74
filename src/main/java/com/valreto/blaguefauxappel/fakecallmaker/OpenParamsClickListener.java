/*
 * Opens the Params settings screen from the profile activity on each click; the intent carries no
 * extras.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Intent;
import android.view.View;

class OpenParamsClickListener implements View.OnClickListener {

    final Profilecustom activity;

    OpenParamsClickListener(Profilecustom activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, Params.class);
        activity.startActivity(i);
    }
}
