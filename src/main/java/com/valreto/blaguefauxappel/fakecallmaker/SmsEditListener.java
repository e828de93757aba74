/*
 * Dialog confirm handler that writes the edited text back into the shared AppGridFragment.items
 * list, using fields on the HanoutSms activity, and refreshes its adapter.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.DialogInterface;
import android.widget.EditText;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

class SmsEditListener implements DialogInterface.OnClickListener {
    final HanoutSms activity;

    private final EditText input;

    SmsEditListener(HanoutSms activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    /**
     * Replaces the message at HanoutSms.lastPosition with the edited text. The time is reset to
     * now and the sender is HanoutSms.selectedName.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Trimmed text is stored, so input of only spaces becomes an empty message.
        activity.editedText = input.getText().toString().trim();
        // Both flags are false, so an edited image message becomes an incoming text message.
        activity.currentMessage = new ChatMessage(HanoutSms.selectedName, activity.editedText, new SimpleDateFormat(
                "hh:mm a").format(new Date()), false, false);
        // Removing and then inserting at the same index keeps list order. lastPosition must be a
        // valid index, or remove throws.
        AppGridFragment.items.remove(HanoutSms.lastPosition);
        AppGridFragment.items.add(HanoutSms.lastPosition, activity.currentMessage);
        activity.adapter.notifyDataSetChanged();
    }
}
