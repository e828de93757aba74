/*
 * Sends the user's typed Skype message and queues the scripted reply. The trimmed text becomes an
 * outgoing ChatMessage from "You", stamped hh:mm a, and is added. The input is then cleared and
 * SkypeAct.replyRunnable is posted after delayMillis.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.view.View;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

class SkypeSendClickListener implements View.OnClickListener {
    final SkypeAct activity;

    SkypeSendClickListener(SkypeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Input that is empty after trimming sends nothing and schedules no reply.
        if (activity.inputField.getText().toString().trim().length() > 0) {
            // The trim is applied both for the check and for the text, so surrounding spaces never
            // reach the chat; the false flag marks the message as text, not an image.
            activity.currentMessage = new ChatMessage("You", activity.inputField.getText().toString().trim(),
                    new SimpleDateFormat("hh:mm a").format(new Date()), true, false);
            activity.addMessage(activity.currentMessage);
            // The status icon is hidden once no scripted entry follows.
            if (activity.index + 1 >= AppGridFragment.items.size()) {
                activity.statusIcon.setVisibility(View.GONE);
            }
            activity.inputField.setText(null);
            // The reply is posted only after the own message is added and the input cleared, so a
            // send always comes before its reply is scheduled.
            activity.handler.postDelayed(activity.replyRunnable, activity.delayMillis);
        }
    }
}
