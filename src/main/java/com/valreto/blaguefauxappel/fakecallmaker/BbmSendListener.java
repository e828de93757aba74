/*
 * Sends the user's typed line in the BBM chat. The trimmed text is wrapped in an outgoing
 * ChatMessage stamped with the current 12-hour time and shown through BbmMain.addMessage. The
 * input is then cleared and BbmMain.updateRunnable is posted after delayMillis.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.annotation.SuppressLint;
import android.view.View;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

class BbmSendListener implements View.OnClickListener{

	final BbmMain main;

	BbmSendListener(BbmMain main){
		this.main = main;
	}

	@Override
	@SuppressLint("SimpleDateFormat")
	public void onClick(View v){
		// Blank input sends nothing and schedules no reply.
		if (main.messageInput.getText().toString().trim().length() > 0){
			// "hh:mm a" gives a stamp such as 03:07 PM. The true flag marks the message as the
			// user's own, and false marks it as text rather than an image.
			main.currentMessage = new ChatMessage("You", main.messageInput.getText().toString().trim(), new SimpleDateFormat("hh:mm a").format(new Date()), true, false);
			main.addMessage(main.currentMessage);
			main.messageInput.setText(null);
			main.handler.postDelayed(main.updateRunnable, main.delayMillis);
		}
	}
}
