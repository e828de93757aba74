/*
 * Pager page that shows a fixed image and a button. onCreate opens the "splash" preference file
 * and keeps an editor in a field. The button's FirstButtonListener writes through that editor
 * before it starts the next screen.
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

public class FirstFragment2 extends Fragment {
SharedPreferences prefs;
SharedPreferences.Editor edit;
    @Override
public void onCreate(Bundle savedInstanceState) {
    
    super.onCreate(savedInstanceState);


    
    // Buscamos shared preferences
    prefs = getActivity().getSharedPreferences("splash",Context.MODE_PRIVATE);
    // The editor is a field because FirstButtonListener writes through fragment.edit, so onCreate
    // must run before any click.
    edit = prefs.edit();   
}
    
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {

    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.first_fragment, container, false);
    
    ImageView imgDefaultSMSView = (ImageView) view.findViewById(R.id.imageView1);
    imgDefaultSMSView.setImageResource(R.drawable.seven);
    
    Button btnTryNow = (Button) view.findViewById(R.id.button1); 
    btnTryNow.setOnClickListener(new FirstButtonListener(this));

    return view;
}


}
