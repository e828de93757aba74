/*
 * Sends the user's typed text as a "You" message stamped hh:mm a, updates the contact status and
 * schedules the next scripted reply.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.view.View;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

class SendClickListener implements View.OnClickListener {

    final MessengerAct activity;

    SendClickListener(MessengerAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Whitespace-only input is ignored, and the stored text is trimmed.
        if (activity.inputField.getText().toString().trim().length() > 0) {
            activity.lastMessage = new ChatMessage("You", activity.inputField.getText().toString().trim(), new SimpleDateFormat(
                    "hh:mm a").format(new Date()), true, false);
            activity.addMessage(activity.lastMessage);
            // With 3 scripted items, messageIndex 1 gives 2 >= 3, false, so "typing..." shows;
            // messageIndex 2 gives 3 >= 3, so no reply remains and the idle status shows.
            if (activity.messageIndex + 1 >= AppGridFragment.items.size()) {
                activity.statusView.setText("Active 1 minute ago");
            } else {
                activity.statusView.setText("typing...");
            }
            activity.inputField.setText(null);
            activity.handler.postDelayed(activity.replyRunnable, activity.replyDelay);
        }
    }
}
