package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.DialogInterface;

/**
 * Finishes WechatMain whichever dialog button was pressed.
 */
class WechatExitDialogListener implements DialogInterface.OnClickListener {
   @Override public void onClick(DialogInterface dialogInterface, int n) {
      // A reply still pending would otherwise arrive after the screen has closed.
      activity.handler.removeCallbacks(activity.autoReplyTask);
      activity.finish();
   }
   
   WechatExitDialogListener(WechatMain wechatMain) {
      activity = wechatMain;
   }
   
   final WechatMain activity;
}
