/*
 * finish() closes only FirstActivity; any activity below it on the back stack stays and is shown
 * next.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.view.View;

/**
 * Finishes the FirstActivity screen.
 */
class ExitButtonListener implements View.OnClickListener {
    final FirstActivity activity;

    ExitButtonListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
