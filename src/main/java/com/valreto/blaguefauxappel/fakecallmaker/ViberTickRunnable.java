/*
 * Delivers the next scripted reply. It advances the activity's index and copies the item at that
 * index from AppGridFragment.items as a message from contactName with the current time. It then
 * shows that message and plays the ringtone.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.widget.Toast;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

class ViberTickRunnable implements Runnable {
@Override
public void run() {
    activity.index=activity.index+1;
    try {
            // Index 0 is never delivered here, and an index past the list shows a toast and a
            // last-online status instead. For example, with 3 items, indexes 1 and 2 produce
            // replies and 3 reaches the else branch.
            if(activity.index!=0 && activity.index<AppGridFragment.items.size())
        {
            
            activity.currentMessage=(ChatMessage)AppGridFragment.items.get(activity.index);
            activity.messageText=activity.currentMessage.getMessage();
            activity.senderName=AppGridFragment.contactName;
            activity.isMedia=activity.currentMessage.isImage();
            activity.currentMessage=new ChatMessage(activity.senderName,activity.messageText,
                    new SimpleDateFormat("hh:mm a").format(new Date()), false, activity.isMedia);
            activity.addMessage(activity.currentMessage);
            // The final item switches the status to last online, while earlier ones show "online".
            if(activity.index+1==AppGridFragment.items.size())
            {
                activity.statusView.setText("Last online on "+new SimpleDateFormat("MMMM dd, yyyy").format(new Date()));
            }
            else
            {
                activity.statusView.setText("online");
            }      
            activity.playRingtone();
        }
        else
        {
            activity.statusView.setText("Last online on "+new SimpleDateFormat("MMMM dd, yyyy").format(new Date()));
            Toast.makeText(activity.getApplicationContext(), "No Messages..",
                    2000).show();
        }
            
        } catch (Exception e) {
    }
    activity.handler.postDelayed(activity.replyRunnable, activity.delayMillis);
    try {
        activity.handler.removeCallbacks(activity.replyRunnable);
    } catch (Exception e) {
    }
}
ViberTickRunnable(ViberAct viberAct ){
    activity=viberAct;
}
final ViberAct activity;
}
