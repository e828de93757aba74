/*
 * Acts on the photo source dialog: "Take Photo" starts the camera with request code 1 writing to
 * temp.jpg, "Choose from Gallery" starts an image pick with request code 2, and "Cancel" dismisses
 * the dialog.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

class PhotoSourceDialogListener implements DialogInterface.OnClickListener {

    final Profilecustom activity;
    private final CharSequence[] items;

    PhotoSourceDialogListener(Profilecustom activity, CharSequence[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Matches on the item label rather than on which, so a label in items that matches none of
        // the three strings does nothing.
        if (items[which].equals("Take Photo")) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Assigned on the activity before launch; each tap points it at the same temp.jpg
            // path.
            activity.tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.tempPhotoFile));
            activity.startActivityForResult(takePictureIntent, 1);
        } else if (items[which].equals("Choose from Gallery")) {
            Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(pickPhoto, 2);
        } else if (items[which].equals("Cancel")) {
            dialog.dismiss();
        }
    }
}
