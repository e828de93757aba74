/*
 * Runnable that posts the next prepared message from AppGridFragment.items as a reply received
 * from the contact, then plays the ringtone. When no item remains, it switches the contact's icon
 * to offline and shows a toast. The owner's index field is the cursor, so repeated runs walk
 * forward through the list one item at a time.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.widget.Toast;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

class ScheduledMessageRunnable implements Runnable {
    final SamsungMain owner;

    ScheduledMessageRunnable(SamsungMain samsungMain) {
        owner = samsungMain;
    }

    @Override
    public void run() {
        // The cursor moves before it is read, so each run shows the item after the last one
        // handled.
        owner.index++;
        try {
            // Post the next prepared message as an incoming reply, if any remain
            if (owner.index != 0 && owner.index + 1 <= AppGridFragment.items.size()) {
                owner.currentMessage = (ChatMessage) AppGridFragment.items.get(owner.index);
                owner.messageText = owner.currentMessage.getMessage();
                owner.senderName = AppGridFragment.contactName;
                owner.isMedia = owner.currentMessage.isImage();
                // Rebuilt with contactName as the sender, the current time and self=false, so it
                // shows as a received message.
                owner.currentMessage = new ChatMessage(owner.senderName, owner.messageText, new SimpleDateFormat("hh:mm a").format(new Date()), false, owner.isMedia);
                owner.addMessage(owner.currentMessage);
                owner.playRingtone();
            } else {
                // Reached once the items are used up, or when index is 0; any exception in either
                // branch is swallowed by the outer catch.
                owner.onlineIcon.setImageResource(R.drawable.offlineyaho);
                Toast.makeText(owner.getApplicationContext(), "No Messages..", 2000).show();
            }
        } catch (Exception e) {
        }
        owner.handler.postDelayed(owner.replyRunnable, owner.delayMillis);
        try {
            owner.handler.removeCallbacks(owner.replyRunnable);
        } catch (Exception e) {
        }
    }
}
