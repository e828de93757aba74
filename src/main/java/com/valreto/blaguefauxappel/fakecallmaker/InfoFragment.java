/*
 * Static page: it inflates R.layout.scroolview without attaching it (false), which leaves adding
 * it to the container to the fragment manager.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The drawer's info page: how to make a fake call and a fake chat.
 */
public class InfoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.scroolview, container, false);
    }
}
