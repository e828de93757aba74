/*
 * Empties the shared AppGridFragment.items list, opens HanoutSms or CustomSms depending on
 * AppGridFragment.isHanout, and finishes the history screen so Back does not return to it.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Intent;
import android.view.View;

class ClearHistoryClickListener implements View.OnClickListener {
   final HistoryAct owner;

   ClearHistoryClickListener(HistoryAct owner) {
      this.owner = owner;
   }

   public void onClick(View v) {
      AppGridFragment.items.clear();
      if(AppGridFragment.isHanout) {
         Intent intent = new Intent(this.owner, HanoutSms.class);
         this.owner.startActivity(intent);
         this.owner.finish();
      } else {
         Intent intent = new Intent(this.owner, CustomSms.class);
         this.owner.startActivity(intent);
         this.owner.finish();
      }

   }
}
