/*
 * Appends one ChatMessage to the activity's message list, refreshes the adapter and cancels any
 * pending typingRunnable on the activity handler. It must run on the UI thread, because it
 * notifies the adapter.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

class HangoutAddMessageRunnable implements Runnable {
    final HangoutAct activity;

    private final ChatMessage message;

    HangoutAddMessageRunnable(HangoutAct activity, ChatMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.messages.add(message);
        activity.adapter.notifyDataSetChanged();
        try {
            activity.handler.removeCallbacks(activity.typingRunnable);
        } catch (Exception e) {
            // ignore
        }
    }
}
