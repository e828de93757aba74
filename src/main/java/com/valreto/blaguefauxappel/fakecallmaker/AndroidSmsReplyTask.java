/*
 * Runnable that produces the contact's next scripted SMS reply. It advances main.index and
 * rebuilds that AppGridFragment.items entry as an incoming text message with the current time and
 * AppGridFragment.contactName. It then passes the message to main.addMessage and plays the
 * ringtone, or shows a toast when no entry is left; exceptions in that step are swallowed.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

class AndroidSmsReplyTask implements Runnable{
	final AndroidSMSMain main;

	AndroidSmsReplyTask(AndroidSMSMain main){
		this.main = main;
	}

	@Override
	@SuppressLint("SimpleDateFormat")

	public void run(){
		main.index = (1 + main.index);
		try{
			// The index grows before this check, so entry 0 is never replayed: with 3 items the
			// runs use entries 1 and 2, and at index 3 the test 3 + 1 > 3 shows the toast.
			if ((main.index == 0) || (main.index + 1 > AppGridFragment.items.size())){
				Toast.makeText(main.getApplicationContext(), "No Masgs..", 2000).show();
			}
			else{
				main.currentMessage = ((ChatMessage)AppGridFragment.items.get(main.index));
				main.messageText = main.currentMessage.getMessage();
				main.senderName = AppGridFragment.contactName;
				// The reply is always added as text (image flag false) with the current time and
				// the contact name.
				main.currentMessage = new ChatMessage(main.senderName, main.messageText, new SimpleDateFormat("hh:mm a").format(new Date()), false, false);
				main.addMessage(main.currentMessage);
				main.playRingtone();
			}
		}
		catch(Exception e){
			/*Do Nothing*/
		}
		main.handler.postDelayed(main.updateRunnable, main.delayMillis);
		try {
			main.handler.removeCallbacks(main.updateRunnable);
		} catch (Exception e) {
			/* Do Nothing */
		}
	}
}
