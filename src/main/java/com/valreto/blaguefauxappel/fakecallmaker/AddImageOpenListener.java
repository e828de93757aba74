package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Intent;
import android.view.View;

/**
 * Opens Profilecustom from AddImage for a new call, so a record opened earlier from Listviewimage
 * is no longer selected. The clicked view is not used.
 */
class AddImageOpenListener implements View.OnClickListener {
    final AddImage activity;

    AddImageOpenListener(AddImage addImage) {
        this.activity = addImage;
    }

    @Override
    public void onClick(View arg1)
    {
		Listviewimage.isSelected = false;
		Intent intent = new Intent(this.activity, Profilecustom.class);
	    this.activity.startActivity(intent);
    }
}
