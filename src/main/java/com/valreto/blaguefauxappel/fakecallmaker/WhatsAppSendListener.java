/*
 * Send-button listener for the WhatsApp screen. Non-blank input is trimmed and becomes an own
 * message from "You" with the current "hh:mm a" time, shown through main.showMessage. The status
 * is updated, the input cleared, and main.autoReplyTask scheduled after main.replyDelay; blank
 * input does nothing.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.annotation.SuppressLint;
import android.view.View;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

class WhatsAppSendListener implements View.OnClickListener {

    final WhatsAppMain main;

    WhatsAppSendListener(WhatsAppMain main){
        this.main = main;
    }

    @Override
    @SuppressLint("SimpleDateFormat")

    public void onClick(View v)
    {
        if (main.messageInput.getText().toString().trim().length() > 0)
        {
            main.currentMessage = new ChatMessage("You", main.messageInput.getText().toString().trim(), new SimpleDateFormat("hh:mm a").format(new Date()), true, false);
            main.showMessage(main.currentMessage);
            // messageIndex + 1 is the next scripted entry. Once it reaches the list size, for
            // example index 2 with 3 items, the status shows last seen instead of typing....
            if(main.messageIndex + 1>=AppGridFragment.items.size())
                main.onlineStatusView.setText("Last seen today " + new SimpleDateFormat("hh:mm a").format(new Date()));
            else
                main.onlineStatusView.setText("typing...");
            main.messageInput.setText(null);
            main.handler.postDelayed(main.autoReplyTask, main.replyDelay);
        }
    }
}
