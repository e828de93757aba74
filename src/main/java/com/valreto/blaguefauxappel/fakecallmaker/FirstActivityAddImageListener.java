/*
 * Click handler that starts the AddImage activity from FirstActivity, building the Intent with the
 * application context; the clicked view is ignored.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Intent;
import android.view.View;

class FirstActivityAddImageListener implements View.OnClickListener {
    final FirstActivity activity;

    FirstActivityAddImageListener(FirstActivity firstActivity) {
        this.activity=firstActivity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), AddImage.class));
    }
}
