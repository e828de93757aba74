/*
 * Keeps IntroFragment's page and button and replaces only the image.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Tutorial page 4: IntroFragment's page and button, showing drawable second.
 */
public class SettingsFragment extends IntroFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The superclass inflates first, so imageView1 has to be in IntroFragment's layout, or the
        // lookup returns null and the next call throws.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ((ImageView) view.findViewById(R.id.imageView1)).setImageResource(R.drawable.second);
        return view;
    }
}
