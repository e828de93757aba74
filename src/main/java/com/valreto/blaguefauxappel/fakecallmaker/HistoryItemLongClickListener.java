package com.valreto.blaguefauxappel.fakecallmaker;

import android.app.AlertDialog;
import android.view.View;

/**
 * Offers to remove a history entry. The long press is consumed, so the row's click does not also
 * fire when the finger lifts.
 */
class HistoryItemLongClickListener implements View.OnLongClickListener {
   final HistoryAdapter owner;
   private final int index;

   HistoryItemLongClickListener(HistoryAdapter owner, int index) {
      this.owner = owner;
      this.index = index;
   }

   public boolean onLongClick(View v) {
      CharSequence[] items = new CharSequence[]{"Remove", "Cancel"};
      AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.owner);
      builder.setTitle("Modify Msg");
      builder.setItems(items, new RemoveItemDialogListener(this, items, this.index));
      builder.show();
      return true;
   }
}
