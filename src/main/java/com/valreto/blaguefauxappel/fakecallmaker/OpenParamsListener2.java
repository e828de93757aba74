/*
 * Click listener that opens the Params screen from the Profilecustom activity, with no extras.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Intent;
import android.view.View;

class OpenParamsListener2 implements View.OnClickListener {
    final Profilecustom owner;

    OpenParamsListener2(Profilecustom profilecustom) {
        owner = profilecustom;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner, Params.class);
        owner.startActivity(intent);
    }
}
