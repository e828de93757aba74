/*
 * Stores the tapped row's position in Listviewimage.selectedIndex, opens the options dialog and
 * moves the cursor to that row; any exception shows an "Unable to play" toast.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final Listviewimage activity;

    ListItemClickListener(Listviewimage listviewimage) {
        this.activity = listviewimage;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        try {
            Listviewimage.selectedIndex = position;
            activity.showOptionsDialog();

            // Moving the cursor after the dialog opens does not affect ListOptionsListener, which
            // moves the cursor to selectedIndex itself.
            activity.cursor.moveToPosition(Listviewimage.selectedIndex);
        } catch (Exception e) {
            Toast.makeText(activity.getApplicationContext(),
                    "Unable to play", Toast.LENGTH_LONG).show();
        }
    }
}
