/*
 * Appends a message to the static AppGridFragment.items list shared across screens, not to a list
 * on HanoutSms, then has the HanoutSms adapter redraw.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

class AddMessageRunnable implements Runnable {
   final HanoutSms owner;
   private final ChatMessage message;

   AddMessageRunnable(HanoutSms owner, ChatMessage msg) {
      this.owner = owner;
      this.message = msg;
   }

   public void run() {
      AppGridFragment.items.add(this.message);
      owner.adapter.notifyDataSetChanged();
   }
}
