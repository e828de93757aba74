/*
 * Forwards a list tap's position to MainActivity.selectDrawerItem, ignoring the clicked view and
 * the row id.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.view.View;
import android.widget.AdapterView;

class MainItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    MainItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectDrawerItem(position);
    }
}
