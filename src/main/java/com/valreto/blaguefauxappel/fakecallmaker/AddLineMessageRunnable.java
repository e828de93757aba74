/*
 * Appends one chat message to the LineAct conversation list, has its adapter redraw, then cancels
 * any pending typingRunnable so that tick does not also run; an exception from the cancel is
 * ignored.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

class AddLineMessageRunnable implements Runnable {
   final LineAct owner;
   private final ChatMessage message;

   AddLineMessageRunnable(LineAct owner, ChatMessage msg) {
      this.owner = owner;
      this.message = msg;
   }

   public void run() {
      owner.messages.add(this.message);
      owner.adapter.notifyDataSetChanged();

      try {
         owner.handler.removeCallbacks(owner.typingRunnable);
      } catch (Exception e) {
         ;
      }

   }
}
