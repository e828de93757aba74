/*
 * Page fragment showing a fixed image and a button. Its editor on the private "splash" preferences
 * file is opened in onCreate and used by FirstFragmentClickListener to store 20 before moving on
 * to FirstActivity.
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

public class FirstFragment extends Fragment {
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener writes through prefsEditor. onCreate runs before onCreateView, so the
        // editor exists by the time the button is wired.
        prefs = getActivity().getSharedPreferences("splash", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.first_fragment, container, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.imageView1);
        imageView.setImageResource(R.drawable.five);

        Button button = (Button) view.findViewById(R.id.button1);
        button.setOnClickListener(new FirstFragmentClickListener(FirstFragment.this));

        return view;
    }
}
