/*
 * Click handler that closes the full-image screen through the activity's back handling, so a tap
 * behaves like the back key.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.view.View;

class FullImageClickListener implements View.OnClickListener {
    final FullImage activity;

    FullImageClickListener(FullImage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
