/*
 * Runnable that produces the contact's next scripted Yahoo reply. It advances main.messageIndex,
 * rebuilds that AppGridFragment.items entry as an incoming message with the current time and
 * AppGridFragment.contactName, shows it through main.showMessage and plays the ringtone. With no
 * entry left it swaps the online icon for the offline one and shows a toast. Exceptions in that
 * step are swallowed.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

class YahooReplyTask implements Runnable{
	final YahooMain main;

	YahooReplyTask(YahooMain main){
		this.main = main;
	}

	@Override
	@SuppressLint("SimpleDateFormat")

	public void run(){
		main.messageIndex = 1 + main.messageIndex;
		try{
			// The index grows before this test, so index 0 never passes and entry 0 is skipped.
			// With 3 items the runs show entries 1 and 2, and at index 3 the test 3 + 1 > 3 goes
			// offline.
			if ((main.messageIndex == 0) || (main.messageIndex + 1 > AppGridFragment.items.size())){
				main.onlineImage.setImageResource(R.drawable.offlineyaho);
				Toast.makeText(main.getApplicationContext(), "No Messages..", 2000).show();
			}
			else{
				main.currentMessage = ((ChatMessage)AppGridFragment.items.get(main.messageIndex));
				main.messageText = main.currentMessage.getMessage();
				main.senderName = AppGridFragment.contactName;
				// isImage receives the item's image flag and is passed as the image argument,
				// so scripted images stay images.
				main.isImage = main.currentMessage.isImage();
				main.currentMessage = new ChatMessage(main.senderName, main.messageText, new SimpleDateFormat("hh:mm a").format(new Date()), false, main.isImage);
				main.showMessage(main.currentMessage);
				main.playRingtone();
			}
		}
		catch(Exception e){
			/* Do Nothing */
		}
		main.handler.postDelayed(main.autoReplyTask, main.replyDelay);
		try {
			main.handler.removeCallbacks(main.autoReplyTask);
		} catch (Exception e) {
			/* Do Nothing */
		}
	}
}
