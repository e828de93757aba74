/*
 * Runnable that appends its one ChatMessage to the shared AppGridFragment.items list, then
 * notifies the CustomSms message adapter so the list view redraws with it.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

class CustomSmsAddMessageTask implements Runnable {
    final CustomSms activity;
    private final ChatMessage message;

    CustomSmsAddMessageTask(CustomSms customSms, ChatMessage chatMessage) {
        this.activity=customSms;
        this.message = chatMessage;
    }

    @Override
    public void run() {
        AppGridFragment.items.add(this.message);
        this.activity.messageAdapter.notifyDataSetChanged();
    }
}
