/*
 * Runs a scripted chat screen in which messages prepared in AppGridFragment.items are mixed with
 * pictures the user sends and with delayed replies. onCreate shows the scripted message at
 * messageIndex and wires the send, camera and gallery buttons to their listeners. Every message
 * goes through addMessage, which hands an AddMessageTask to the UI thread. Replies are scheduled
 * by posting replyRunnable on the handler after replyDelay. The status line shows typing while
 * scripted messages remain and last-active text when none remain.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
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

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessengerAct extends Activity {
	
	
	/**
	 * Built while the activity is constructed on the main thread, so the runnables it posts run on
	 * that thread.
	 */
	Handler handler = new Handler();
	/**
	 * The delay in milliseconds before each reply is posted, so 4000 is four seconds.
	 */
	long replyDelay = 4000;
	ChatMessage lastMessage;
	int messageIndex = 0;
	File mediaFile;
	EditText inputField;
	
	MessageAdapter2 messageAdapter;
	private ListView messageList;
	List messages;
	
	private ImageView sendButton, galleryButton;
	ImageView camButton ;
	TextView contactNameView, statusView;
	boolean isImage;
	private String contactName = null;
	/**
	 * content, sender and isImage hold the parts of the scripted message copied in onCreate.
	 */
	String content, sender;
	
	/**
	 * Using runOnUiThread lets the handler and the click listeners add messages from any thread;
	 * on the UI thread, the task runs at once.
	 */
	final void addMessage(ChatMessage message){
		this.runOnUiThread(new AddMessageTask(this, message));
	}
	
    public void playNotificationSound() {   
    	  try {        
    	    Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    	    Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
    	    r.play();
    	  } catch (Exception e) {
    	    e.printStackTrace();
    	  }
    	}

	/**
	 * One MessageTicker instance is reused for every delayed reply.
	 */
	final Runnable replyRunnable = new MessageTicker(this);
	
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		    super.onActivityResult(requestCode, resultCode, data);
		    
		    // Request 1 adds the picture from mediaFile, not from the returned intent, once the
		    // camera has taken it.
		    if (requestCode == 1 && resultCode == RESULT_OK) {
		    	try{
		    	// The fourth argument is true here and false for the scripted message in onCreate;
		    	// the fifth is in the position where onCreate passes isImage.
		    	lastMessage = new ChatMessage("you", mediaFile.toString(), new SimpleDateFormat("hh:mm a").format(new Date()), true, true); 
		    	addMessage(lastMessage);
		    	// Example with three scripted items: at messageIndex 2, 2 + 1 >= 3, so the status
		    	// shows last-active text; at messageIndex 1, it shows typing.
		    	if (messageIndex + 1 >= AppGridFragment.items.size())
					statusView.setText("Active 1 minute ago");
				else
					statusView.setText("typing...");
   	            inputField.setText(null);
		    
		    	handler.postDelayed(replyRunnable, replyDelay);
		    	}catch(Exception e){}
		    }
		    
		    // Request 6 reads the picked image's file path from the MediaStore DATA column of the
		    // returned URI. If there is no returned intent or no cursor, control goes to the catch
		    // and no message is added.
		    if (requestCode == 6) {
		    	try{
                    Uri selectedImage = data.getData();
        			
        			String[] filePathColumn = { MediaStore.Images.Media.DATA };

        			
        			Cursor c = getContentResolver().query(selectedImage,
        					filePathColumn, null, null, null);
        			String filePath;
        			try {
        				c.moveToFirst();

        			
        				int columnIndex = c.getColumnIndex(filePathColumn[0]);
        				filePath = c.getString(columnIndex);
        			} finally {
        				c.close();
        			}
                    
                    
                    lastMessage = new ChatMessage("you", filePath, new SimpleDateFormat("hh:mm a").format(new Date()), true, true); 
                
		    	
		    	addMessage(lastMessage);
		    	if (messageIndex + 1 >= AppGridFragment.items.size())
		    		statusView.setText("Active 1 minute ago");
		    	else
		    		statusView.setText("typing...");
		    	
		    	inputField.setText(null);
		    	// Gets the same status update and delayed reply as the camera branch.
		    	handler.postDelayed(replyRunnable, replyDelay);
		    	}catch(Exception e){}
		    }
		    }

	@Override
	public void onBackPressed(){
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Exit");
		builder.setMessage("Do you want to exit?");

		builder.setPositiveButton("Yes", new ExitDialogListener(this));

		// A null listener makes No just dismiss the dialog.
		builder.setNegativeButton("No", null);
		
		builder.show();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.messenger);
		
		
		sendButton = (ImageView) findViewById(R.id.btnSend);
		inputField = (EditText) findViewById(R.id.inputMsg);
		messageList = (ListView) findViewById(R.id.list_view_messages);
		galleryButton = (ImageView) findViewById(R.id.gallery);
		camButton = (ImageView) findViewById(R.id.cam);
		contactNameView = (TextView) findViewById(R.id.pname);
		statusView = (TextView) findViewById(R.id.pnum);
		
		// The contact name is read from the static CustomSms.nameField, so that screen must
		// already have created its field.
		contactNameView.setText(CustomSms.nameField.getText().toString().trim());
		statusView.setText("online");
		
		((NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);
		
		contactName = getIntent().getStringExtra("name");
		
		

		sendButton.setOnClickListener(new SendClickListener(this));
		camButton.setOnClickListener(new CameraClickListener(this));
		galleryButton.setOnClickListener(new GalleryClickListener(this));
		
		
		
		messages = new ArrayList();
		messageAdapter = new MessageAdapter2(this, this, messages);
		messageList.setAdapter(messageAdapter);
		
		
		
		
		   
			
		try{
			// The scripted entry is rebuilt with the current time and false as the fourth
			// argument. Any failure, such as an empty script, leaves the chat empty.
			lastMessage = (ChatMessage)AppGridFragment.items.get(messageIndex);
			content = lastMessage.getMessage();
			sender = lastMessage.getName();
			isImage = lastMessage.isImage();
			lastMessage = new ChatMessage(sender, content, new SimpleDateFormat("hh:mm a").format(new Date()), false, isImage);
			addMessage(lastMessage);
		    
		    }catch(Exception e){}
			
	            }
	}
