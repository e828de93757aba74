/*
 * Click handler that opens the Listviewimage screen, started from the AddImage activity it was
 * built with; it keeps no other state.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Intent;
import android.view.View;

class AddImageClickListener implements View.OnClickListener {
    final AddImage activity;

    AddImageClickListener(AddImage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Listviewimage.class);
        activity.startActivity(intent);
    }
}
