/*
 * Feeds the navigation drawer list: each row shows the icon and title of a DrawerItem from the
 * supplied list, and the row at selectedPosition gets white text while all other rows are light
 * blue.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

// Drawer menu adapter class
public class DrawerAdapter extends BaseAdapter {

    private Context context;
    /**
     * Raw list; getView casts every element to DrawerItem, so any other type throws
     * ClassCastException when its row is drawn.
     */
    private ArrayList items;
    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;

    public DrawerAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;

    }

    /**
     * Only stores the index; row colors change when the list next asks for its views, for example
     * after notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // Recycled rows skip inflation, so both color branches below must set the text color to
        // undo an earlier highlight.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.drawer_list_item, null);
        }

        ImageView imgIcon = (ImageView) view.findViewById(R.id.icon);
        TextView txtTitle = (TextView) view.findViewById(R.id.title);

        imgIcon.setImageResource(((DrawerItem) items.get(position)).getIcon());
        txtTitle.setText(((DrawerItem) items.get(position)).getTitle());

        // Highlight selected item
        if (position == selectedPosition) {
            txtTitle.setTextColor(context.getResources().getColor(android.R.color.white));
        } else {
            txtTitle.setTextColor(context.getResources().getColor(android.R.color.holo_blue_light));
        }

        return view;
    }

}
