/*
 * Replays the next stored message as an incoming HikeAct message: it advances the static
 * HikeAct.messageIndex, copies the stored text and image flag into a new ChatMessage with the
 * contact name and current time, and updates the status line. Past the end it shows the last-seen
 * status and a toast instead.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.widget.Toast;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

class ChatReplayRunnable implements Runnable {
   final HikeAct owner;

   ChatReplayRunnable(HikeAct owner) {
      this.owner = owner;
   }

   public void run() {
      // Incremented before the check, so index 0 is never replayed here and each run consumes one
      // index whether or not a message is shown.
      HikeAct.messageIndex = HikeAct.messageIndex + 1;

      try {
         if(HikeAct.messageIndex != 0 && HikeAct.messageIndex < AppGridFragment.items.size()) {
            owner.currentMessage = (ChatMessage)AppGridFragment.items.get(HikeAct.messageIndex);
            owner.messageContent = owner.currentMessage.getMessage();
            owner.senderName = AppGridFragment.contactName;
            owner.isImage = owner.currentMessage.isImage();
            owner.currentMessage = new ChatMessage(owner.senderName, owner.messageContent, (new SimpleDateFormat("hh:mm a")).format(new Date()), false, owner.isImage);
            owner.addMessage(owner.currentMessage);
            // With three stored messages, index 1 sets "online", index 2 is the last one and sets
            // "Last seen today" with the time, and index 3 takes the else branch.
            if(HikeAct.messageIndex + 1 == AppGridFragment.items.size()) {
               owner.hikeStatus.setText("Last seen today " + (new SimpleDateFormat("hh:mm a")).format(new Date()));
            } else {
               owner.hikeStatus.setText("online");
            }

            owner.playNotificationSound();
         } else {
            owner.hikeStatus.setText("Last seen today " + (new SimpleDateFormat("hh:mm a")).format(new Date()));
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
