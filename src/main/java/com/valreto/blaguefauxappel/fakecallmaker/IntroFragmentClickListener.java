/*
 * Button handler that saves 20 under "splash" and opens FirstActivity. Unlike the other page
 * handlers, it sets no intent flags and leaves the host activity running.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Intent;
import android.view.View;

class IntroFragmentClickListener implements View.OnClickListener {
    final IntroFragment fragment;

    IntroFragmentClickListener(IntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), FirstActivity.class);
        fragment.prefsEditor.putInt("splash", 20);
        fragment.prefsEditor.commit();
        fragment.startActivity(intent);
    }
}
