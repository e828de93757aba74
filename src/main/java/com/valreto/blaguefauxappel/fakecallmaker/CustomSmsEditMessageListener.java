/*
 * Dialog OK handler that swaps the message at CustomSms.selectedPosition for a new ChatMessage
 * built from the trimmed dialog text, CustomSms.selectedName and the current time. Both statics
 * are set by CustomSmsItemClickListener when an item is tapped, so the dialog must follow a tap.
 * The new message is also kept in lastMessage.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.DialogInterface;
import android.widget.EditText;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

class CustomSmsEditMessageListener implements DialogInterface.OnClickListener {
    final CustomSms activity;
    private final EditText editText;

    CustomSmsEditMessageListener(CustomSms customSms, EditText editText) {
        this.activity=customSms;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {

        this.activity.currentText = editText.getText().toString().trim();
        // "hh:mm a" gives 12-hour time with an AM/PM marker, for example 09:05 PM.
        this.activity.lastMessage = new ChatMessage(CustomSms.selectedName, this.activity.currentText, new SimpleDateFormat("hh:mm a").format(new Date()), false, false);
        // Removing and then re-adding at the same index keeps the list order. selectedPosition must
        // still be a valid index, or this throws.
        AppGridFragment.items.remove(CustomSms.selectedPosition);
        AppGridFragment.items.add(CustomSms.selectedPosition, this.activity.lastMessage);
        this.activity.messageAdapter.notifyDataSetChanged();
    }
}
