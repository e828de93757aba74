/*
 * Advances the activity's shared messageIndex once per run. It uses currentMessage,
 * messageContent, senderName and isImage on the activity as scratch fields, so after a run they
 * describe the last reply. It reads AppGridFragment.items and contactName, which the
 * script-editing screens modify.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.widget.Toast;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Each run delivers the next scripted item from AppGridFragment.items as an incoming message. It then
 * updates the status line and plays the notification sound.
 */
class HangoutTickRunnable implements Runnable {
    final HangoutAct activity;

    HangoutTickRunnable(HangoutAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The index is raised before the check and 0 is excluded, so item 0 is never delivered
        // here. With 3 items, runs deliver items 1 and 2, and later runs show the empty-list
        // toast.
        activity.messageIndex++;
        try {
            if (activity.messageIndex != 0 && activity.messageIndex < AppGridFragment.items.size()) {
                activity.currentMessage = (ChatMessage) AppGridFragment.items.get(activity.messageIndex);
                activity.messageContent = activity.currentMessage.getMessage();
                activity.senderName = AppGridFragment.contactName;
                activity.isImage = activity.currentMessage.isImage();
                // Copies the scripted item's text and image flag into a new message marked not
                // mine, with the current contact name and time.
                activity.currentMessage = new ChatMessage(activity.senderName, activity.messageContent, new SimpleDateFormat(
                        "hh:mm a").format(new Date()), false, activity.isImage);
                activity.addMessage(activity.currentMessage);
                // On the final item, index size - 1, the status shows last seen instead of online.
                if (activity.messageIndex + 1 == AppGridFragment.items.size()) {
                    activity.statusView.setText("Last seen today " + new SimpleDateFormat("hh:mm a").format(new Date()));
                } else {
                    activity.statusView.setText("online");
                }
                activity.playNotificationSound();
            } else {
                activity.statusView.setText("Last seen today " + new SimpleDateFormat("hh:mm a").format(new Date()));
                Toast.makeText(activity.getApplicationContext(), "No Messages..", 2000).show();
            }
        } catch (Exception e) {
            // ignore
        }
        // removeCallbacks drops every pending post of typingRunnable, including the one just made,
        // so none stays queued after a run.
        activity.handler.postDelayed(activity.typingRunnable, activity.typingDelayMs);
        try {
            activity.handler.removeCallbacks(activity.typingRunnable);
        } catch (Exception e) {
            // ignore
        }
    }
}
