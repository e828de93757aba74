/*
 * Handles the choice in a history entry's Remove/Cancel dialog. Remove deletes stored entries by
 * the entry's name and starts HistoryAct again so the list is rebuilt from the database; Cancel
 * closes the dialog.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.DialogInterface;
import android.content.Intent;

class RemoveItemDialogListener implements DialogInterface.OnClickListener {
   final HistoryItemLongClickListener owner;
   private final CharSequence[] items;
   private final int index;

   RemoveItemDialogListener(HistoryItemLongClickListener owner, CharSequence[] items, int index) {
      this.owner = owner;
      this.items = items;
      this.index = index;
   }

   public void onClick(DialogInterface dialog, int which) {
      // which indexes the same array that was given to the dialog, so comparing labels identifies
      // the tapped option.
      if(this.items[which].equals("Remove")) {
         this.owner.owner.owner.database.deleteFakeByName(this.owner.owner.owner.names.get(this.index).toString());
         Intent in = new Intent(this.owner.owner.owner.getApplicationContext(), HistoryAct.class);
         this.owner.owner.owner.startActivity(in);
      } else if(this.items[which].equals("Cancel")) {
         dialog.dismiss();
      }

   }
}
