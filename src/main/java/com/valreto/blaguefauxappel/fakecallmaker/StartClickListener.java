/*
 * Checks that the name and sender fields are filled, with the sender asked for as a name for type
 * 4 and as a phone number otherwise, and only then calls owner.pickImage(); an empty field just
 * gets an error.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.view.View;

class StartClickListener implements View.OnClickListener {
   final HanoutSms owner;

   StartClickListener(HanoutSms owner) {
      this.owner = owner;
   }

   public void onClick(View v) {
      if(HanoutSms.nameInput.getText().toString().trim().equals("")) {
         HanoutSms.nameInput.setError("Enter  name");
      } else if(HanoutSms.senderInput.getText().toString().trim().equals("")) {
         if(AppGridFragment.hanoutType != 4) {
            HanoutSms.senderInput.setError("Enter phone number");
         } else {
            HanoutSms.senderInput.setError("Enter Sender\'s name");
         }
      } else {
         owner.pickImage();
      }
   }
}
