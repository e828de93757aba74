/*
 * Fragment that inflates the four_fragment layout and wires its button to
 * FourthFragmentClickListener. onCreate opens the private "splash" preferences file and an editor
 * that the listener later writes through.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class FourthFragment extends Fragment {
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getActivity().getSharedPreferences("splash", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.four_fragment, container, false);

        // button1 must exist in four_fragment. Otherwise findViewById returns null and
        // setOnClickListener throws.
        Button button = (Button) view.findViewById(R.id.button1);
        button.setOnClickListener(new FourthFragmentClickListener(FourthFragment.this));

        return view;
    }
}
