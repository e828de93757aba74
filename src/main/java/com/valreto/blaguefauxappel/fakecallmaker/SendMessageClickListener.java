/*
 * Adds a typed incoming message to the HanoutSms conversation after checking the message, name and
 * sender fields in that order.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.view.View;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

class SendMessageClickListener implements View.OnClickListener {
   final HanoutSms owner;

   SendMessageClickListener(HanoutSms owner) {
      this.owner = owner;
   }

   public void onClick(View v) {
      // Only the first empty field gets an error; the later ones are not checked until it is
      // filled.
      if(HanoutSms.messageInput.getText().toString().trim().equals("")) {
         HanoutSms.messageInput.setError("Enter  msg");
      } else if(HanoutSms.nameInput.getText().toString().trim().equals("")) {
         HanoutSms.nameInput.setError("Enter  name");
      } else if(HanoutSms.senderInput.getText().toString().trim().equals("")) {
         // Type 4 asks for a sender's name in the sender field; every other type asks for a phone
         // number.
         if(AppGridFragment.hanoutType != 4) {
            HanoutSms.senderInput.setError("Enter phone number");
         } else {
            HanoutSms.senderInput.setError("Enter Sender\'s name");
         }
      } else {
         owner.currentMessage = new ChatMessage(HanoutSms.nameInput.getText().toString().trim(), HanoutSms.messageInput.getText().toString().trim(), (new SimpleDateFormat("hh:mm a")).format(new Date()), false, false);
         owner.addMessage(owner.currentMessage);
         // Only the message field is cleared, so the name and sender carry over to the next
         // message.
         HanoutSms.messageInput.setText(null);
      }
   }
}
