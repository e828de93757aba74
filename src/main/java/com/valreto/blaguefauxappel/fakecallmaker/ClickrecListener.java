/*
 * Replaces the Clickrec screen with Recordvoice. Calling finish() after the start removes Clickrec
 * from the back stack, so Back from Recordvoice does not return here.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Intent;
import android.view.View;

/**
 * Opens Recordvoice, which starts recording as soon as it opens, in place of this screen.
 */
class ClickrecListener implements View.OnClickListener {

    final Clickrec activity;

    ClickrecListener(Clickrec activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, Recordvoice.class));
        activity.finish();
    }
}
