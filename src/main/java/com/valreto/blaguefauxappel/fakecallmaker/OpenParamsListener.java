/*
 * Each click starts the Params activity from the profile screen with a plain intent, no extras and
 * no result code.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Intent;
import android.view.View;

class OpenParamsListener implements View.OnClickListener {

    final Profilecustom activity;

    OpenParamsListener(Profilecustom activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, Params.class);
        activity.startActivity(i);
    }
}
