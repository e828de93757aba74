/*
 * Base handler for every picture button. Subclasses choose only the activity and the request code
 * that its onActivityResult will receive.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the gallery. The picked picture comes back to the activity's onActivityResult with
 * requestCode; MessengerAct's gallery button uses 6.
 */
class GalleryClickListener implements View.OnClickListener {

    final Activity activity;
    final int requestCode;

    GalleryClickListener(MessengerAct activity) {
        this(activity, 6);
    }

    GalleryClickListener(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View v) {
        // ACTION_PICK on the external images URI returns a content URI for the chosen image in the
        // result data.
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
    }
}
