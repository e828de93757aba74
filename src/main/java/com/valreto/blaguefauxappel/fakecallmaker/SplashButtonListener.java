/*
 * Click listener on the splash button that records a value in the splash preferences and then
 * opens FirstActivity.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Intent;
import android.view.View;

class SplashButtonListener implements View.OnClickListener {
    final SplashFragment fragment;

    SplashButtonListener(SplashFragment splashFragment) {
        fragment = splashFragment;
    }

    @Override
    public void onClick(View arg0) {
        Intent i = new Intent(fragment.getActivity(), FirstActivity.class);
        fragment.prefsEditor.putInt("splash", 20);
        // commit writes synchronously, so the stored value is on disk before the next screen
        // starts.
        fragment.prefsEditor.commit();
        fragment.startActivity(i);
    }
}
