/*
 * Keeps exactly one of three stop/answer button pairs on the Params screen visible, chosen by the
 * spinner position, and saves that choice under the "pos1" preference key.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.view.View;
import android.widget.AdapterView;

// Click listener for the spinner
class ParamsSpinnerListener implements AdapterView.OnItemSelectedListener {

    final Params params;

    ParamsSpinnerListener(Params params) {
        this.params = params;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // Position 1 shows the stop1/answer1 pair and stores 1; position 2 shows the stop2/answer2
        // pair and stores 2; every other position, including 0, shows the base pair and stores 0.
        if (position == 1) {
            params.stop1Button.setVisibility(View.VISIBLE);
            params.answer1Button.setVisibility(View.VISIBLE);

            params.stopButton.setVisibility(View.GONE);
            params.answerButton.setVisibility(View.GONE);

            params.stop2Button.setVisibility(View.GONE);
            params.answer2Button.setVisibility(View.GONE);

            params.prefsEditor.putInt("pos1", 1);
            // commit writes synchronously on the calling thread, so the value is saved by the time
            // onItemSelected returns.
            params.prefsEditor.commit();
        } else if (position == 2) {
            params.stop2Button.setVisibility(View.VISIBLE);
            params.answer2Button.setVisibility(View.VISIBLE);

            params.stopButton.setVisibility(View.GONE);
            params.answerButton.setVisibility(View.GONE);

            params.stop1Button.setVisibility(View.GONE);
            params.answer1Button.setVisibility(View.GONE);

            params.prefsEditor.putInt("pos1", 2);
            params.prefsEditor.commit();
        } else {
            params.stopButton.setVisibility(View.VISIBLE);
            params.answerButton.setVisibility(View.VISIBLE);

            params.stop1Button.setVisibility(View.GONE);
            params.answer1Button.setVisibility(View.GONE);

            params.stop2Button.setVisibility(View.GONE);
            params.answer2Button.setVisibility(View.GONE);

            params.prefsEditor.putInt("pos1", 0);
            params.prefsEditor.commit();
        }

    }

    /**
     * Leaves the buttons and the stored value as they were.
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }
}
