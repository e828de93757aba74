package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.DialogInterface;

/**
 * Closes the chat screen when the dialog button is pressed.
 */
class CloseActivityListener implements DialogInterface.OnClickListener {
   final HikeAct owner;

   CloseActivityListener(HikeAct owner) {
      this.owner = owner;
   }

   public void onClick(DialogInterface dialog, int which) {
      // A reply still pending would otherwise arrive after the screen has closed.
      owner.handler.removeCallbacks(owner.typingRunnable);
      owner.finish();
   }
}
