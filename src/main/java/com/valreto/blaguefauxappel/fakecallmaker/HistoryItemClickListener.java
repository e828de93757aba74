/*
 * Opens the editor for a history entry: HanoutSms when AppGridFragment.isHanout is set, CustomSms
 * otherwise. The "position" extra carries the entry's name, not its index, and the history screen
 * stays open underneath.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Intent;
import android.view.View;

class HistoryItemClickListener implements View.OnClickListener {
   /**
    * Adapter whose owner is the HistoryAct holding the names list.
    */
   final HistoryAdapter owner;
   private final int index;

   HistoryItemClickListener(HistoryAdapter owner, int index) {
      this.owner = owner;
      this.index = index;
   }

   public void onClick(View v) {
      if(AppGridFragment.isHanout) {
         Intent intent = new Intent(this.owner.owner, HanoutSms.class);
         intent.putExtra("position", this.owner.owner.names.get(this.index).toString());
         this.owner.owner.startActivity(intent);
      } else {
         Intent intent = new Intent(this.owner.owner, CustomSms.class);
         intent.putExtra("position", this.owner.owner.names.get(this.index).toString());
         this.owner.owner.startActivity(intent);
      }

   }
}
