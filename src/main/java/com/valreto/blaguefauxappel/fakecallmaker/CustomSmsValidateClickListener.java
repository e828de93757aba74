/*
 * Click handler on CustomSms that flags an empty name, else an empty number, with an error. It
 * calls pickImage only when both fields hold non-blank text.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.view.View;

class CustomSmsValidateClickListener implements View.OnClickListener {
    final CustomSms activity;

    CustomSmsValidateClickListener(CustomSms customSms) {
        this.activity=customSms;
    }

    @Override
    public void onClick(View v)
    {
        if (CustomSms.nameField.getText().toString().trim().equals("")) {
            CustomSms.nameField.setError("Enter  name");
        } else if (CustomSms.numberField.getText().toString().trim().equals("")) {
            CustomSms.numberField.setError("Enter phone number");
        } else {
            this.activity.pickImage();
        }
    }
}
