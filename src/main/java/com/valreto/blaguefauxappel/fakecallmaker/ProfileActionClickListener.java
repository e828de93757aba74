/*
 * Forwards each click to the profile activity's showPhotoDialog and keeps no state of its own.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.view.View;

class ProfileActionClickListener implements View.OnClickListener {

    final Profilecustom activity;

    ProfileActionClickListener(Profilecustom activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.showPhotoDialog();
    }
}
