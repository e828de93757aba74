/*
 * Click handler that starts MainActivity from FirstActivity, building the Intent with the
 * application context; the clicked view is ignored.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Intent;
import android.view.View;

class FirstActivityMainListener implements View.OnClickListener {
    final FirstActivity activity;

    FirstActivityMainListener(FirstActivity firstActivity) {
        this.activity=firstActivity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), MainActivity.class));
    }
}
