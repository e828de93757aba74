/*
 * Activity that plays back the AppGridFragment.items script in a Yahoo-style chat, taking the
 * contact name from HanoutSms.nameInput. onCreate cancels notification 0 and shows the first
 * scripted message, re-stamped with the current time. Picking an image (request code 6) shows it
 * as a message from "you" and posts autoReplyTask to run 4 seconds later. The send button and the
 * smiley image each get their own click listener. Messages are added through showMessage on the UI
 * thread.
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

public class YahooMain extends Activity{
	private ListView messageList;
	YahooAdapter messageAdapter;
	/**
	 * Backs messageAdapter and holds only what has been displayed; the full script lives in
	 * AppGridFragment.items.
	 */
	List messages;
	EditText messageInput;
	Handler handler=new Handler();
	/**
	 * Delay in milliseconds before autoReplyTask runs after a picked image: 4 seconds.
	 */
	long replyDelay = 4000;
	/**
	 * Position in AppGridFragment.items of the scripted message being shown; onCreate reads
	 * position 0.
	 */
	int messageIndex=0;
	boolean isImage;
	ChatMessage currentMessage;
	String senderName;
	String messageText;
	ImageView profileImage,sendButton,onlineImage;
	TextView contactNameView,onlineStatusView;
	private ImageView simlyImage;
	private String callerName = null;
    final Runnable autoReplyTask = new YahooReplyTask(this);
	    
        @Override
        protected void onCreate(Bundle savedInstanceState) 
        { 
           super.onCreate(savedInstanceState); 
           // Requested before setContentView, which Android requires.
           requestWindowFeature(Window.FEATURE_NO_TITLE);
           setContentView(R.layout.yahoomain); 
      
        		this.simlyImage = ((ImageView)findViewById(R.id.simly));
        		messageInput=(EditText)findViewById(R.id.edittextbelow);
        		messageList=(ListView)findViewById(R.id.list_view_messages);
        		profileImage=(ImageView)findViewById(R.id.profilepic);
                contactNameView=(TextView)findViewById(R.id.contname);
                onlineStatusView=(TextView)findViewById(R.id.online);
                sendButton=(ImageView)findViewById(R.id.sendndbbm);
                onlineImage=(ImageView)findViewById(R.id.onlineimg);
                sendButton.setOnClickListener(new YahooSendClickListener(this));
        		// HanoutSms.nameInput is static and must already hold a view, or onCreate throws
        		// here.
        		contactNameView.setText(HanoutSms.nameInput.getText().toString().trim());
         		NotificationManager mNotifications = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
         		// Removes the notification with id 0 as the chat opens.
         		mNotifications.cancel(0);
        	   	this.callerName = getIntent().getStringExtra("name");
        	   	simlyImage.setOnClickListener(new YahooSendListener(this));
        		messages = new ArrayList();
        		messageAdapter=new YahooAdapter(this,this,messages);
        		messageList.setAdapter(messageAdapter);
        		try{
        		// An empty script makes get(0) throw, and the catch leaves the chat empty. The
        		// shown message is a new copy, so the item in the script keeps its original time.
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

            // Hands the message to YahooAddMessageTask on the UI thread; called on the UI thread,
            // it runs immediately.
            this.runOnUiThread(new YahooAddMessageTask(this, message));

        }
        /**
         * Plays the default notification sound once, printing any failure.
         */
        public void playRingtone(){
        	try{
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

       	    // A cancelled pick gives null data; the exception from getData is caught below, and
       	    // nothing is shown.
       	    if (requestCode == 6) {                        
        	 
        	  Uri selectedFileUri = data.getData();                        
        	  String[] projection = {MediaStore.Images.Media.DATA};

        	  // Reads the MediaStore DATA column to turn the content URI into a file path; the
        	  // cursor is closed in finally whether or not reading succeeds.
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
        	   
        	    // The message text is the picked image's file path, with both flags set.
        	    currentMessage=new ChatMessage("you",picPath,new SimpleDateFormat("hh:mm a").format(new Date()),true,true);
        	       showMessage(currentMessage);
        	       
        			messageInput.setText(null);
        			// Every pick posts another run, so repeated picks queue repeated replies.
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
              builder.setPositiveButton("Yes", new YahooExitListener(this));
              // With a null listener, "No" just closes the dialog.
              builder.setNegativeButton("No", null);
              builder.show();

          }

 
    }
