/*
 * Send-button listener for the Yahoo screen. Non-blank input is trimmed and becomes an own message
 * from "You" with the current "hh:mm a" time, shown through main.showMessage. The input is then
 * cleared and main.autoReplyTask scheduled after main.replyDelay.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.annotation.SuppressLint;
import android.view.View;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

class YahooSendListener implements View.OnClickListener{

	final YahooMain main;

	YahooSendListener(YahooMain main){
		this.main = main;
	}

	@Override
	@SuppressLint("SimpleDateFormat")
	public void onClick(View v){
		// Input that is empty or only whitespace adds nothing and schedules no reply.
		if (main.messageInput.getText().toString().trim().length() > 0){
			main.currentMessage = new ChatMessage("You", main.messageInput.getText().toString().trim(), new SimpleDateFormat("hh:mm a").format(new Date()), true, false);
			main.showMessage(main.currentMessage);
			main.messageInput.setText(null);
			main.handler.postDelayed(main.autoReplyTask, main.replyDelay);
		}
	}
}
