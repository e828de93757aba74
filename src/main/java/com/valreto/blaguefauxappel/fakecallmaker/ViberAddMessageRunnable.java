/*
 * Appends one message to the activity's list and refreshes its adapter. It then cancels any
 * pending replyRunnable on the activity's handler.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

class ViberAddMessageRunnable implements Runnable {
ViberAddMessageRunnable(ViberAct viberAct, ChatMessage reply) {
    this.activity=viberAct;
    this.message=reply;
}

    private final ChatMessage message;
    final ViberAct activity;

public void run() {
    activity.messages.add(message);
    activity.messageAdapter.notifyDataSetChanged();
    try {
        activity.handler.removeCallbacks(activity.replyRunnable);
    } catch (Exception e) {
    }
}
}
