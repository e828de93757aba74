/*
 * Handles the chosen entry of the list's options dialog by comparing its text with "Remove",
 * "Open" and "Cancel"; any other text does nothing.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.DialogInterface;
import android.content.Intent;

import java.io.File;

class ListOptionsListener implements DialogInterface.OnClickListener {
    final Listviewimage activity;
    private final CharSequence[] options;

    ListOptionsListener(Listviewimage listviewimage, CharSequence[] photoOptions) {
        this.activity = listviewimage;
        this.options = photoOptions;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        if (options[item].equals("Remove")) {

            // The cursor is moved back from the static selectedIndex because
            // ListImageAdapter.getView moves the same cursor while it draws rows.
            activity.cursor.moveToPosition(Listviewimage.selectedIndex);
            activity.dbHelper.deleteCallRecord(activity.cursor.getString(0));
            try {
                // Column 0 identifies the database record and column 3 holds the file path; a
                // missing file or a failed delete is ignored.
                File fdelete = new File(activity.cursor.getString(3));
                fdelete.delete();
            } catch (Exception e) {
            }
            activity.refreshList();
        } else if (options[item].equals("Open")) {
            // Both static flags are set before Profilecustom starts, so they are in place when it
            // is created.
            Listviewimage.isSelected = true;
            Listviewimage.isActive = true;
            Intent settingsIntent = new Intent(activity, Profilecustom.class);
            activity.startActivity(settingsIntent);
        } else if (options[item].equals("Cancel")) {
            dialog.dismiss();

        }
    }
}
