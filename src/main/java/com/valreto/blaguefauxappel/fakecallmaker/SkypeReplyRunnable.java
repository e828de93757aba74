/*
 * Plays the contact's side of a scripted Skype chat. Each run advances SkypeAct.index and copies
 * that scripted entry's text and image flag into a new incoming ChatMessage under
 * AppGridFragment.contactName with the current time. It then adds the message, sets the status
 * icon and plays the ringtone. Past the end of the script it hides the icon and shows a toast
 * instead.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.view.View;
import android.widget.Toast;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Delivers the next scripted reply from AppGridFragment.items each time it runs.
 */
class SkypeReplyRunnable implements Runnable {
    final SkypeAct activity;

    SkypeReplyRunnable(SkypeAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Incremented before the check, so item 0 is never delivered here.
        activity.index = activity.index + 1;
        try {
            // With 3 items and index starting at 0, the first two runs deliver items 1 and 2; the
            // third run reaches 3, fails the size test and shows the toast.
            if (activity.index != 0 && activity.index < AppGridFragment.items.size()) {
                activity.currentMessage = (ChatMessage) AppGridFragment.items.get(activity.index);
                activity.messageText = activity.currentMessage.getMessage();
                activity.senderName = AppGridFragment.contactName;
                activity.isMedia = activity.currentMessage.isImage();
                // A new message is built rather than reusing the scripted one, so the shown copy
                // carries the current contact name, a fresh time and the incoming flag, and the
                // script entry stays unchanged.
                activity.currentMessage = new ChatMessage(activity.senderName, activity.messageText,
                        new SimpleDateFormat("hh:mm a").format(new Date()), false, activity.isMedia);
                activity.addMessage(activity.currentMessage);
                // The status icon goes away with the last scripted entry.
                activity.statusIcon.setVisibility(activity.index + 1 == AppGridFragment.items.size() ? View.GONE : View.VISIBLE);
                activity.playRingtone();
            } else {
                // Hidden here as well, so running past the script leaves the icon in the same
                // state as delivering the last entry.
                activity.statusIcon.setVisibility(View.GONE);
                Toast.makeText(activity.getApplicationContext(), "No Messages..", 2000).show();
            }
        } catch (Exception e) {
        }
        // removeCallbacks drops the post just queued too, so this run leaves nothing scheduled.
        activity.handler.postDelayed(activity.replyRunnable, activity.delayMillis);
        try {
            activity.handler.removeCallbacks(activity.replyRunnable);
        } catch (Exception e) {
        }
    }
}
