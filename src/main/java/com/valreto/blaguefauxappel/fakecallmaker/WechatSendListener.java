/*
 * Send-button handler. Non-blank text becomes a "You" message with the current hh:mm a time and is
 * shown through showMessage. The input is then cleared and autoReplyTask is scheduled after
 * replyDelay.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.view.View;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

class WechatSendListener implements View.OnClickListener {
   @Override public void onClick(View view) {
      if (activity.messageInput.getText().toString().trim().length() > 0) {
         activity.currentMessage = new ChatMessage("You", activity.messageInput.getText().toString().trim(), new SimpleDateFormat("hh:mm a").format(new Date()), true, false);
         activity.showMessage(activity.currentMessage);
         activity.messageInput.setText(null);
         activity.handler.postDelayed(activity.autoReplyTask, activity.replyDelay);
      }
   }
   
   WechatSendListener(WechatMain wechatMain) {
      activity = wechatMain;
   }
   
   final WechatMain activity;
}
