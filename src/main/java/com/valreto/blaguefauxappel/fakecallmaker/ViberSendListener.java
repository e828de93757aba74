/*
 * Handles the send button. Non-blank input becomes a "You" message stamped with the current time,
 * the status line is updated and the field is cleared. replyRunnable is then scheduled after
 * delayMillis.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.view.View;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

class ViberSendListener implements View.OnClickListener {
ViberSendListener(ViberAct viberAct) {
    this.activity=viberAct;
}
final ViberAct activity;

@Override
public void onClick(View v) {
        if (activity.inputField.getText().toString().trim().length() > 0) {
            activity.currentMessage = new ChatMessage("You",activity.inputField.getText().toString().trim(),
                            new SimpleDateFormat("hh:mm a").format(new Date()),
                            true, false);
            activity.addMessage(activity.currentMessage);
            // When no scripted reply remains after the current index, the status shows a
            // last-online date instead of "typing...". For example, with 3 items and index 2, 3>=3
            // picks the date.
            if(activity.index+1>=AppGridFragment.items.size())
            {
                activity.statusView.setText("Last online on "+new SimpleDateFormat("MMMM dd, yyyy").format(new Date()));
            }
            else
            {
                activity.statusView.setText("typing...");
            }
            activity.inputField.setText(null);
            activity.handler.postDelayed(activity.replyRunnable, activity.delayMillis);
        }
}
}
