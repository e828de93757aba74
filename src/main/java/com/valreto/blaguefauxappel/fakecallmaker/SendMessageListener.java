/*
 * Click listener for the send button. It turns the trimmed input into an own text message with the
 * current time, adds it to the chat, clears the field and schedules the owner's reply runnable.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.view.View;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

class SendMessageListener implements View.OnClickListener {
    final SamsungMain owner;

    SendMessageListener(SamsungMain samsungMain) {
        owner = samsungMain;
    }

    @Override
    public void onClick(View arg0) {
        // Input that is empty or only whitespace is ignored entirely: nothing is added and no
        // reply is scheduled.
        if (owner.inputField.getText().toString().trim().length() > 0) {
            owner.currentMessage = new ChatMessage("You", owner.inputField.getText().toString().trim(),new SimpleDateFormat("hh:mm a").format(new Date()), true, false);
            owner.addMessage(owner.currentMessage);
            owner.inputField.setText(null);
            // The reply runs after the owner's delayMillis, using the same handler and runnable
            // that other code cancels.
            owner.handler.postDelayed(owner.replyRunnable, owner.delayMillis);
        }
    }
}
