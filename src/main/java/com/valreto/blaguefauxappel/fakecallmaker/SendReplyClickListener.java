/*
 * Sends the typed text as the user's own HikeAct message, sets the status line, clears the input
 * and schedules typingRunnable after typingDelayMs; text that is empty after trimming does
 * nothing.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.view.View;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

class SendReplyClickListener implements View.OnClickListener {
   final HikeAct owner;

   SendReplyClickListener(HikeAct owner) {
      this.owner = owner;
   }

   public void onClick(View v) {
      if(owner.inputField.getText().toString().trim().length() > 0) {
         owner.currentMessage = new ChatMessage("You", owner.inputField.getText().toString().trim(), (new SimpleDateFormat("hh:mm a")).format(new Date()), true, false);
         owner.addMessage(owner.currentMessage);
         // With three stored messages at index 1, 2 < 3 so the status reads "typing..."; at index
         // 2 it reads "Last seen today" with the time.
         if(HikeAct.messageIndex + 1 >= AppGridFragment.items.size()) {
            owner.hikeStatus.setText("Last seen today " + (new SimpleDateFormat("hh:mm a")).format(new Date()));
         } else {
            owner.hikeStatus.setText("typing...");
         }

         owner.inputField.setText(null);
         owner.handler.postDelayed(owner.typingRunnable, owner.typingDelayMs);
      }

   }
}
