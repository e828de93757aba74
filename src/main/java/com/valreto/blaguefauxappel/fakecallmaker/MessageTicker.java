package com.valreto.blaguefauxappel.fakecallmaker;

import android.widget.Toast;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Each run advances messageIndex by one, then shows that scripted item from AppGridFragment.items as
 * a new message stamped with the contact name and the current time.
 */
class MessageTicker implements Runnable {

    final MessengerAct activity;

    MessageTicker(MessengerAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.messageIndex++;
        try {

            // Index 0, and any index at or past the list size, shows the idle status and a toast instead
            // of a message.
            if (activity.messageIndex == 0 || activity.messageIndex >= AppGridFragment.items.size()) {
                activity.statusView.setText("Active 1 minute ago");
                Toast.makeText(activity.getApplicationContext(), "No Messages..", 2000).show();
            } else {
                activity.lastMessage = (ChatMessage) AppGridFragment.items.get(activity.messageIndex);
                activity.content = activity.lastMessage.getMessage();
                activity.sender = AppGridFragment.contactName;
                activity.isImage = activity.lastMessage.isImage();
                activity.lastMessage = new ChatMessage(activity.sender, activity.content, new SimpleDateFormat(
                        "hh:mm a").format(new Date()), false, activity.isImage);
                activity.addMessage(activity.lastMessage);
                // On the last scripted item the status returns to "Active 1 minute ago". Otherwise
                // the contact stays "online".
                if (activity.messageIndex + 1 == AppGridFragment.items.size()) {
                    activity.statusView.setText("Active 1 minute ago");
                } else {
                    activity.statusView.setText("online");
                }
                activity.playNotificationSound();
            }
        } catch (Exception e) {
        }

        activity.handler.postDelayed(activity.replyRunnable, activity.replyDelay);

        try {
            activity.handler.removeCallbacks(activity.replyRunnable);
        } catch (Exception e2) {
        }
    }
}
