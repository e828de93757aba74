/*
 * Click handler that checks the message, name and number fields in that order and marks only the
 * first empty one. When all three hold text, it builds a ChatMessage from the trimmed name and
 * text, stamped with the current hh:mm a time. It passes the message to CustomSms.addMessage, then
 * empties only the message field, so name and number stay for the next message.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.view.View;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

class CustomSmsSaveClickListener implements View.OnClickListener {
    final CustomSms activity;

    CustomSmsSaveClickListener(CustomSms customSms) {
        this.activity=customSms;
    }

    @Override
    public void onClick(View v)
    {
        if (CustomSms.messageField.getText().toString().trim().equals("")) {
            CustomSms.messageField.setError("Enter  msg");
        } else if (CustomSms.nameField.getText().toString().trim().equals("")) {
            CustomSms.nameField.setError("Enter  name");
        } else if (CustomSms.numberField.getText().toString().trim().equals("")) {
            CustomSms.numberField.setError("Enter phone number");
        } else {
			this.activity.lastMessage = new ChatMessage(CustomSms.nameField.getText().toString().trim(), CustomSms.messageField.getText().toString().trim(), new SimpleDateFormat("hh:mm a").format(new Date()), false, false);
			this.activity.addMessage(this.activity.lastMessage);
			CustomSms.messageField.setText(null);
        }
    }
}
