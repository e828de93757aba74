/*
 * Activity that plays back a scripted chat taken from AppGridFragment.items. onCreate cancels
 * notification 0 and shows the script's first message, re-stamped with the current time. When an
 * image is picked (request code 6), it appears as a message from "you", and autoReplyTask is
 * posted to run 4 seconds later. Messages shown here pass through showMessage, which adds them on
 * the UI thread through WechatAddMessageRunnable.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WechatMain extends Activity{
	private ListView messageList;
	WechatAdapter messageAdapter;
	/**
	 * Holds only the messages displayed so far and backs messageAdapter; the full script stays in
	 * AppGridFragment.items.
	 */
	List messages;
	EditText messageInput;
	Handler handler=new Handler();
	/**
	 * Milliseconds from a picked image to autoReplyTask, i.e. 4 seconds.
	 */
	long replyDelay = 4000;
	/**
	 * Index into AppGridFragment.items of the scripted message being shown; onCreate reads index
	 * 0.
	 */
	int messageIndex=0;
	boolean isImage;
	ChatMessage currentMessage;
	String senderName;
	String messageText;
	ImageView profileImage,inviteButton;
	TextView contactNameView;
	private ImageView simlyImage;
	private String callerName = null;
    final Runnable autoReplyTask = new WechatTickRunnable(this);
	    
        @Override
        protected void onCreate(Bundle savedInstanceState) 
        { 
           super.onCreate(savedInstanceState); 
           // Must come before setContentView; Android throws if a window feature is requested
           // after the content is set.
           requestWindowFeature(Window.FEATURE_NO_TITLE);
           setContentView(R.layout.wechatmain); 
      
        		this.simlyImage = ((ImageView)findViewById(R.id.simly));
        		messageInput=(EditText)findViewById(R.id.edittextbelow);
        		messageList=(ListView)findViewById(R.id.list_view_messages);
        		profileImage=(ImageView)findViewById(R.id.profilepic);
                contactNameView=(TextView)findViewById(R.id.contname);
                inviteButton=(ImageView)findViewById(R.id.invitemore);
                inviteButton.setOnClickListener(new WechatInviteClickListener(this));
        		// Reads the static HanoutSms.nameInput, so that field must already hold a view or
        		// onCreate throws here.
        		contactNameView.setText(HanoutSms.nameInput.getText().toString().trim());
        		
         		NotificationManager mNotifications = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
         		// Clears the notification with id 0 when the chat opens.
         		mNotifications.cancel(0);
        	   	this.callerName = getIntent().getStringExtra("name");
        		
        	   	simlyImage.setOnClickListener(new WechatSendListener(this));
        		messages = new ArrayList();
        		messageAdapter=new WechatAdapter(this,this,messages);
        		messageList.setAdapter(messageAdapter);
        		try{
        		// With an empty script, get(0) throws and the catch swallows it, leaving an empty
        		// chat. A fresh copy is shown, so the stored item keeps its own time.
        		currentMessage=
                        (ChatMessage)AppGridFragment.items.get(messageIndex);
                		messageText=currentMessage.getMessage();
                		senderName=currentMessage.getName();
                		isImage=currentMessage.isImage();
                		currentMessage=new ChatMessage(senderName,messageText,new SimpleDateFormat("hh:mm a").format(new Date()),false,isImage);
                		showMessage(currentMessage);
        		}catch(Exception d){
        			
        		}
        }
        
        final void showMessage(final ChatMessage message) {

            // runOnUiThread lets handler tasks call this from any thread; on the UI thread the
            // runnable runs at once.
            this.runOnUiThread(new WechatAddMessageRunnable(this, message));

        }
        public void playRingtone(){
        	try{
      	 // Plays the default notification sound once; any failure is only printed.
      	 Uri notification=RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
          Ringtone r=RingtoneManager.getRingtone(getApplicationContext(),notification);
          r.play();
        	}catch(Exception e){
        		e.printStackTrace();
        	}
        	}
           
          @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            
        	try{
        	super.onActivityResult(requestCode, resultCode, data);

       	    // A cancelled pick delivers null data, so getData throws and the outer catch drops it
       	    // without showing anything.
       	    if (requestCode == 6) {                        
        	 
        	  Uri selectedFileUri = data.getData();                        
        	  String[] projection = {MediaStore.Images.Media.DATA};

        	  // The MediaStore DATA column turns the content URI into a file path; the finally
        	  // closes the cursor even when reading fails.
        	  Cursor cursor = 
        	           getContentResolver().query(selectedFileUri, projection, null, null, null);
        	       String picPath;
        	       try {
        	       	cursor.moveToFirst();

        	       	int columnIndex = cursor.getColumnIndex(projection[0]);
        	       	picPath = cursor.getString(columnIndex);
        	       } finally {
        	       	cursor.close();
        	       }
        	   
        	    // The image's file path becomes the message text, with both flags true.
        	    currentMessage=new ChatMessage("you",picPath,new SimpleDateFormat("hh:mm a").format(new Date()),true,true);
        	       showMessage(currentMessage);
        	       
        			messageInput.setText(null);
        			// Each pick posts another run, so two quick picks leave two replies pending.
        			handler.postDelayed(autoReplyTask,replyDelay);

             }       
    
        	}catch(Exception e){
        		
        	}
        	}
          
          @Override 
          public void onBackPressed() {

              AlertDialog.Builder builder = new AlertDialog.Builder(this);
              builder.setTitle("Exit");
              builder.setMessage("Do you want to exit?");
              builder.setPositiveButton("Yes", new WechatExitDialogListener(this));
              // A null listener means "No" only closes the dialog.
              builder.setNegativeButton("No", null);
              builder.show();

          }

    }
