/*
 * Button handler that stores 20 under "splash", opens FirstActivity with FLAG_ACTIVITY_CLEAR_TOP
 * and finishes the hosting activity.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Intent;
import android.view.View;

class FirstFragmentClickListener implements View.OnClickListener {
    final FirstFragment fragment;

    FirstFragmentClickListener(FirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), FirstActivity.class);
        fragment.prefsEditor.putInt("splash", 20);
        // commit writes synchronously, so the value is saved before the host activity finishes.
        fragment.prefsEditor.commit();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }
}
