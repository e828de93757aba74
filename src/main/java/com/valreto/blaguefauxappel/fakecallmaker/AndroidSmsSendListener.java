/*
 * Send-button listener for the SMS screen. It wraps the trimmed input in an own text message from
 * "You" with the current "hh:mm a" time, adds it through main.addMessage, clears the input and
 * schedules main.updateRunnable after main.delayMillis.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.annotation.SuppressLint;
import android.view.View;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

class AndroidSmsSendListener implements View.OnClickListener{
	final AndroidSMSMain main;

	AndroidSmsSendListener(AndroidSMSMain main){
		this.main = main;
	}

	@Override
	@SuppressLint("SimpleDateFormat")
	public void onClick(View v){
		main.currentMessage = new ChatMessage("You", main.messageInput.getText().toString().trim(), new SimpleDateFormat("hh:mm a").format(new Date()), true, false);
		main.addMessage(main.currentMessage);
		main.messageInput.setText(null);
		main.handler.postDelayed(main.updateRunnable, main.delayMillis);
	}
}
