/*
 * Appends one message to the messenger's shared list and redraws the list through its adapter,
 * then withdraws any reply still queued on the handler so that reply cannot fire after this
 * insert.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

class AddMessageTask implements Runnable {

    final MessengerAct activity;
    private final ChatMessage message;

    AddMessageTask(MessengerAct activity, ChatMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.messages.add(message);
        activity.messageAdapter.notifyDataSetChanged();

        try {
            activity.handler.removeCallbacks(activity.replyRunnable);

        } catch (Exception e) {
        }
    }
}
