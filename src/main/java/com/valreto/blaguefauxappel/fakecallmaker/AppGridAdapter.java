/*
 * Feeds the messenger grid: each tile takes its icon, label and background colour from the
 * fragment's icons, labels and colors arrays at the tile's position.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AppGridAdapter extends BaseAdapter {
    final AppGridFragment fragment;
    Context context;

    public AppGridAdapter(AppGridFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    /**
     * Items carry no data object or id, so click handling works from the position alone.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        // labels and colors must be at least as long as icons; a tile past their end keeps the
        // layout's default text and background.
        return fragment.icons.length;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh tile is inflated on every call, and convertView is never reused.
        LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
        final View gridView = inflater.inflate(R.layout.custom, null);

        final ImageView imageView = (ImageView) gridView.findViewById(R.id.dailerimage);

        final TextView text = (TextView) gridView.findViewById(R.id.msgnames);

        final RelativeLayout lay = (RelativeLayout) gridView.findViewById(R.id.dailerimage1);

        imageView.setImageResource(fragment.icons[position]);

        // If Color.parseColor rejects a string, the label is already set, so the tile keeps its
        // text but not its colour.
        try {
            text.setText(fragment.labels[position]);
            lay.setBackgroundColor(Color.parseColor(fragment.colors[position]));
        } catch (Exception e) {
        }

        return gridView;
    }

}
