/*
 * Send-button handler for the simulated chat: non-blank input becomes an own message stamped with
 * the current time, and the status line shows typing or last seen. The next reply is then
 * scheduled on the handler.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.view.View;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

class HangoutSendListener implements View.OnClickListener {
    final HangoutAct activity;

    HangoutSendListener(HangoutAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.inputField.getText().toString().trim().length() > 0) {
            activity.currentMessage = new ChatMessage("You", activity.inputField.getText().toString().trim(),
                    new SimpleDateFormat("hh:mm a").format(new Date()), true, false);
            activity.addMessage(activity.currentMessage);
            // messageIndex is the last scripted item delivered, and when none remain after it the
            // status shows last seen. Example: with 3 items and messageIndex 2, 3 >= 3 holds.
            if (activity.messageIndex + 1 >= AppGridFragment.items.size()) {
                activity.statusView.setText("Last seen today " + new SimpleDateFormat("hh:mm a").format(new Date()));
            } else {
                activity.statusView.setText("typing...");
            }
            activity.inputField.setText(null);
            // typingRunnable runs typingDelayMs later, even when no scripted items remain.
            activity.handler.postDelayed(activity.typingRunnable, activity.typingDelayMs);
        }
    }
}
