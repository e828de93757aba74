/*
 * Advances messageIndex. When it points inside AppGridFragment.items, it shows that item's text or
 * image as a new message from contactName at the current time and plays the ringtone. Otherwise it
 * shows a "No Messages.." toast.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.widget.Toast;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

class WechatTickRunnable implements Runnable {
   @Override public void run() {
      activity.messageIndex = activity.messageIndex + 1;
      try {
         // messageIndex+1<=size is the same test as messageIndex<size. For example, with 4 items,
         // indexes 1 to 3 are shown and index 0 is skipped.
         if (activity.messageIndex != 0 && activity.messageIndex + 1 <= AppGridFragment.items.size()) {
            activity.currentMessage = (ChatMessage)AppGridFragment.items.get(activity.messageIndex);
            activity.messageText = activity.currentMessage.getMessage();
            activity.senderName = AppGridFragment.contactName;
            activity.isImage = activity.currentMessage.isImage();
            activity.currentMessage = new ChatMessage(activity.senderName, activity.messageText, new SimpleDateFormat("hh:mm a").format(new Date()), false, activity.isImage);
            activity.showMessage(activity.currentMessage);
            activity.playRingtone();
         } else {
            Toast.makeText(activity.getApplicationContext(), "No Messages..", 2000).show();
         }
      } catch(Exception err) {}
      activity.handler.postDelayed(activity.autoReplyTask, activity.replyDelay);
      try {
         activity.handler.removeCallbacks(activity.autoReplyTask);
      } catch(Exception err) {}
   }
   
   WechatTickRunnable(WechatMain wechatMain) {
      activity = wechatMain;
   }
   
   final WechatMain activity;
}
