package com.valreto.blaguefauxappel.fakecallmaker;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Each run shows the next scripted contact reply taken from AppGridFragment.items.
 */
class WhatsAppReplyTask implements Runnable {

    final WhatsAppMain main;

    WhatsAppReplyTask(WhatsAppMain main){
        this.main = main;
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void run(){
        // The index advances before use, so a start value of -1 gives the first item. A value of 0
        // here, or one at or past the list size, ends the script and shows a last-seen status.
        main.messageIndex = main.messageIndex + 1;
        try{
            if (main.messageIndex == 0 || main.messageIndex >= AppGridFragment.items.size()) {
                main.onlineStatusView.setText("Last seen today " + new SimpleDateFormat("hh:mm a").format(new Date()));
                Toast.makeText(main.getApplicationContext(), "No Masgs..", 2000).show();
                WhatsAppMain.fileSent = true;
            }
            else {
                main.currentMessage = ((ChatMessage) AppGridFragment.items.get(main.messageIndex));
                main.messageText = main.currentMessage.getMessage();
                main.senderName = AppGridFragment.contactName;
                // The reply keeps the scripted text and image flag. It is restamped with the
                // current time, credited to AppGridFragment.contactName and marked as not own.
                main.currentMessage = new ChatMessage(main.senderName, main.messageText, new SimpleDateFormat("hh:mm a").format(new Date()), false, main.currentMessage.isImage());
                main.showMessage(main.currentMessage);
                // On the last item the status becomes last seen. Otherwise it shows "Online" and
                // fileSent is cleared so delivery marks appear.
                if (main.messageIndex + 1 == AppGridFragment.items.size())
                    main.onlineStatusView.setText("Last seen today " + new SimpleDateFormat("hh:mm a").format(new Date()));
                else {
                    main.onlineStatusView.setText("Online");
                    WhatsAppMain.fileSent = false;
                }
                main.playRingtone();
            }
        }catch(Exception e){
            /*Do Nothing*/
        }
        main.handler.postDelayed(main.autoReplyTask, main.replyDelay);
        try {
            main.handler.removeCallbacks(main.autoReplyTask);
        } catch (Exception e) {/*Do Nothing*/}
        // fileSent is cleared after every run, whichever branch was taken.
        WhatsAppMain.fileSent = false;
    }
}
