/*
 * Adds one message to the activity's list, refreshes its adapter and cancels any pending
 * autoReplyTask on the activity's handler.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

class WechatAddMessageRunnable implements Runnable {
   @Override public void run() {
      activity.messages.add(message);
      activity.messageAdapter.notifyDataSetChanged();
      try {
         activity.handler.removeCallbacks(activity.autoReplyTask);
      } catch(Exception err) {}
   }
   
   WechatAddMessageRunnable(WechatMain wechatMain, ChatMessage chatMessage) {
      activity = wechatMain;
      message = chatMessage;
   }
   
   final WechatMain activity;
   private final ChatMessage message;
}
