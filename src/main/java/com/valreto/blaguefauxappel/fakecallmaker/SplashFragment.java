/*
 * Fragment for the splash screen that shows a fixed image and a button. It opens the private
 * "splash" preferences file when created and keeps a single editor for it. SplashButtonListener
 * writes through that editor when the button is pressed, so onCreate must run before any click.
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

public class SplashFragment extends Fragment {

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MODE_PRIVATE keeps the "splash" preferences file readable only by this app.
        prefs = getActivity().getSharedPreferences("splash",
                Context.MODE_PRIVATE);
        // One editor is created here and shared with the button listener instead of being made per
        // click.
        prefsEditor = prefs.edit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.first_fragment, container,
                false);
        ImageView iv = (ImageView) rootView.findViewById(R.id.imageView1);
        iv.setImageResource(R.drawable.six);
        Button btn = (Button) rootView.findViewById(R.id.button1);
        // The listener holds this fragment to reach its editor and to start the next activity.
        btn.setOnClickListener(new SplashButtonListener(this));
        return rootView;
    }
}
