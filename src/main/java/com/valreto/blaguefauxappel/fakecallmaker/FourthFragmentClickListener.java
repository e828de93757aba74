/*
 * Stores 20 under "splash" and commits it, then opens FirstActivity with FLAG_ACTIVITY_CLEAR_TOP
 * and finishes the host activity. The steps match the first page's handler, with the preference
 * write done before the intent is built.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Intent;
import android.view.View;

class FourthFragmentClickListener implements View.OnClickListener {
    final FourthFragment fragment;

    FourthFragmentClickListener(FourthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.prefsEditor.putInt("splash", 20);
        fragment.prefsEditor.commit();
        Intent intent = new Intent(fragment.getActivity(), FirstActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes only the activities above an existing FirstActivity in
        // the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }
}
