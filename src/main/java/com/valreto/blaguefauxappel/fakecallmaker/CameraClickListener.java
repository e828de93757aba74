/*
 * Starts the camera app with request code 1 and asks it to write the photo to temp.jpg at the root
 * of external storage.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

class CameraClickListener implements View.OnClickListener {

    final MessengerAct activity;

    CameraClickListener(MessengerAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Assigned on the activity before launch; every click points it at the same temp.jpg path.
        activity.mediaFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.mediaFile));
        activity.startActivityForResult(intent, 1);
    }
}
