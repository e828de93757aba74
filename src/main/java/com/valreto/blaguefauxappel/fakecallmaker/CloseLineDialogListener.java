package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.DialogInterface;

/**
 * Closes the LINE chat screen when the dialog button is pressed.
 */
class CloseLineDialogListener implements DialogInterface.OnClickListener {
   final LineAct owner;

   CloseLineDialogListener(LineAct owner) {
      this.owner = owner;
   }

   public void onClick(DialogInterface dialog, int which) {
      owner.finish();
   }
}
