/*
 * Runnable that appends one chat message to the SamsungMain message list and refreshes the list
 * adapter. It then cancels any reply callback still queued on the owner's handler.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

class AddMessageRunnable2 implements Runnable {
    final SamsungMain owner;
    private final ChatMessage message;

    AddMessageRunnable2(SamsungMain samsungMain, ChatMessage chatMessage) {
        owner = samsungMain;
        message = chatMessage;
    }

    @Override
    public void run() {
        owner.messages.add(message);
        owner.messageAdapter.notifyDataSetChanged();
        // Any exception from cancelling is swallowed; the message has already been added and shown
        // by this point.
        try {
            owner.handler.removeCallbacks(owner.replyRunnable);
        } catch (Exception e) {
        }
    }
}
