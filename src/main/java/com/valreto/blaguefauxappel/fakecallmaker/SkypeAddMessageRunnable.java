/*
 * Posted task that appends one ChatMessage to SkypeAct's shared messages list and refreshes its
 * adapter. It must run on the thread that owns the list view.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

class SkypeAddMessageRunnable implements Runnable {
    final SkypeAct activity;
    private final ChatMessage message;

    SkypeAddMessageRunnable(SkypeAct activity, ChatMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // The row is added, the list redrawn, and any reply still pending is cancelled.
        activity.messages.add(message);
        activity.messageAdapter.notifyDataSetChanged();
        try {
            // An exception from the cancel is swallowed, because the row is already in the list by
            // then.
            activity.handler.removeCallbacks(activity.replyRunnable);
        } catch (Exception e) {
        }
    }
}
