/*
 * Replays the next stored message as an incoming LineAct message, like the Hike replay but with
 * the index kept on the LineAct instance and no status text.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.widget.Toast;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

class LineReplayRunnable implements Runnable {
   final LineAct owner;

   LineReplayRunnable(LineAct owner) {
      this.owner = owner;
   }

   public void run() {
      // Advanced before the check, so each run consumes one index; index 0 is never shown, and an
      // index at or past the list size shows the "No Messages.." toast.
      owner.messageIndex = owner.messageIndex + 1;

      try {
         if(owner.messageIndex != 0 && owner.messageIndex < AppGridFragment.items.size()) {
            owner.currentMessage = (ChatMessage)AppGridFragment.items.get(owner.messageIndex);
            owner.messageContent = owner.currentMessage.getMessage();
            owner.senderName = AppGridFragment.contactName;
            owner.isImage = owner.currentMessage.isImage();
            // The stored text and image flag are kept, while the sender becomes the contact name,
            // the time becomes the current 12-hour clock time and isMine is false.
            owner.currentMessage = new ChatMessage(owner.senderName, owner.messageContent, (new SimpleDateFormat("hh:mm a")).format(new Date()), false, owner.isImage);
            owner.addMessage(owner.currentMessage);
            owner.playNotificationSound();
         } else {
            Toast.makeText(owner.getApplicationContext(), "No Messages..", 2000).show();
         }
      } catch (Exception e) {
         ;
      }

      owner.handler.postDelayed(owner.typingRunnable, owner.typingDelayMs);

      try {
         owner.handler.removeCallbacks(owner.typingRunnable);
      } catch (Exception e) {
         ;
      }

   }
}
