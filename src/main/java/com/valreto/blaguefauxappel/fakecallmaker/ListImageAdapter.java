/*
 * Adapter for Listviewimage that shows one image per cursor row, taking the picture path from
 * column 3. getView also writes the activity's preview and selectedPath fields, so after a layout
 * pass they hold the values for the last row drawn.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

class ListImageAdapter extends BaseAdapter {
    final Listviewimage activity;
    Context context;

    public ListImageAdapter(Listviewimage listviewimage, Context context) {
        this.activity = listviewimage;
        this.context = context;

    }

    @Override
    public Object getItem(int p) {
        return null;
    }

    @Override
    public long getItemId(int p) {
        return 0;
    }

    @Override
    public int getCount() {
        // The count comes straight from the activity's cursor, so the cursor must be open whenever
        // the list measures itself.
        return activity.cursor.getCount();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
        final View gridView = inflater.inflate(R.layout.custom2, null);
        activity.preview = (ImageView) gridView.findViewById(R.id.dailerimage);
        activity.cursor.moveToPosition(position);
        try {
            activity.selectedPath = (activity.cursor.getString(3));
        } catch (Exception e) {
        }
        // A path equal to "mahi" gets the bundled contact picture, and any other value is treated
        // as a URI. If getString threw, the previous row's path is reused.
        if (activity.selectedPath.equals("mahi")) {

            activity.preview.setImageResource(R.drawable.contactpic);

        } else {

            activity.preview.setImageURI(Uri.parse(activity.selectedPath));

        }
        return gridView;
    }
}
