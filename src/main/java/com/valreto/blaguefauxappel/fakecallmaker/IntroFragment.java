/*
 * Page fragment that reuses the first_fragment layout with a different image. onCreate opens the
 * private "splash" preferences and an editor that IntroFragmentClickListener writes through when
 * the button is pressed.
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
import android.widget.ImageView;

public class IntroFragment extends Fragment {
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
        View view = inflater.inflate(R.layout.first_fragment, container, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.imageView1);
        imageView.setImageResource(R.drawable.first);

        // button1 comes from the shared first_fragment layout, so changing that layout affects
        // both this page and FirstFragment.
        Button button = (Button) view.findViewById(R.id.button1);
        button.setOnClickListener(new IntroFragmentClickListener(IntroFragment.this));

        return view;
    }
}
