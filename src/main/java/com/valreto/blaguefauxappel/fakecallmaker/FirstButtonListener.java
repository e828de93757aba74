/*
 * Click handler for the fragment's button that writes 20 under the "splash" key through the
 * fragment's preferences editor, commits it, and then starts FirstActivity from the fragment.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Intent;
import android.view.View;

class FirstButtonListener implements View.OnClickListener {


    final FirstFragment2 fragment;

    FirstButtonListener(FirstFragment2 f){
        fragment = f;
    }

    @Override
    public void onClick(View v) {

        Intent defaultSMSToFirstActivity = new Intent(fragment.getActivity(), FirstActivity.class);
        fragment.edit.putInt("splash", 20);
        fragment.edit.commit();
        fragment.startActivity(defaultSMSToFirstActivity);
        
    }
}
