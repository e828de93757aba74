/*
 * Plays a scripted chat: onCreate shows the first entry of AppGridFragment.items as an incoming
 * message, under the name typed into HanoutSms.nameInput. When the user sends text
 * (SendMessageListener) or picks a picture (onActivityResult with request code 6), an outgoing
 * message is added and replyRunnable is posted to run after delayMillis. Every message goes
 * through addMessage, which hands it to an AddMessageRunnable2 on the UI thread, and the adapter
 * shows the shared messages list. index starts at 0 and selects the scripted entry in use.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SamsungMain extends Activity {
	Handler handler = new Handler();
	List messages;
	private ListView messagesList;
	SamsungMessageAdapter messageAdapter;
	EditText inputField;
	private ImageView sendButton;
	TextView contactNameView;
	ImageView profileImage;
	ChatMessage currentMessage;

	String messageText;
	String senderName;
	boolean isMedia;
	ImageView onlineIcon, callIcon;
	TextView onlineStatusView;
	/**
	 * 4000 ms, so each scheduled reply comes about four seconds after the user's message.
	 */
	long delayMillis = 4000;
	int index = 0;

	private String intentName = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.samsungmain);

		sendButton = (ImageView) findViewById(R.id.btnsend);
		inputField = (EditText) findViewById(R.id.edittextbelow);
		messagesList = (ListView) findViewById(R.id.list_view_messages);
		profileImage = (ImageView) findViewById(R.id.profilepic);
		contactNameView = (TextView) findViewById(R.id.contname);
		onlineStatusView = (TextView) findViewById(R.id.online);
		callIcon = (ImageView) findViewById(R.id.simly);
		onlineIcon = (ImageView) findViewById(R.id.onlineimg);

		callIcon.setOnClickListener(new SamsungCallClickListener(this));

		// Reads a static EditText of another screen. If it is null, this throws outside any try
		// and onCreate fails.
		contactNameView.setText(HanoutSms.nameInput.getText().toString().trim());

		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Removes this app's notification with id 0, if one is showing.
		manager.cancel(0);

		Intent intent = getIntent();
		intentName = intent.getStringExtra("name");

		sendButton.setOnClickListener(new SendMessageListener(this));

		messages = new ArrayList<ChatMessage>();

		messageAdapter = new SamsungMessageAdapter(this, SamsungMain.this,
				messages);
		messagesList.setAdapter(messageAdapter);

		// With an empty items list, get(0) throws and is swallowed, so the chat opens with no
		// message. Otherwise the entry is copied with the current time in 12-hour form, for
		// example "03:15 PM", and false as the fourth argument, whereas messages from "you" pass
		// true.
		try {
			currentMessage = (ChatMessage) AppGridFragment.items.get(index);
			messageText = currentMessage.getMessage();
			senderName = currentMessage.getName();

			isMedia = currentMessage.isImage();

			currentMessage = new ChatMessage(senderName, messageText,
					new SimpleDateFormat("hh:mm a")
							.format(new java.util.Date()), false, isMedia);
			addMessage(currentMessage);
		} catch (Exception e) {

		}

	}

	/**
	 * Going through runOnUiThread lets runnables posted on the handler, or code on other threads,
	 * add messages without touching the list view off the UI thread.
	 */
	final void addMessage(final ChatMessage msg) {
		this.runOnUiThread(new AddMessageRunnable2(this, msg));
	}

	final Runnable replyRunnable = new ScheduledMessageRunnable(this);

	/**
	 * Plays the default notification sound. Any failure, including a null Ringtone, is caught and
	 * only printed.
	 */
	public void playRingtone() {
		try {
			Uri notification = RingtoneManager
					.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			Ringtone r = RingtoneManager.getRingtone(getApplicationContext(),
					notification);
			r.play();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	   super.onActivityResult(requestCode, resultCode, data);
	   // a cancelled picker delivers no data
	   if(requestCode == 6 && data != null)
	   {
	     Uri selectedImageUri = data.getData();
	     String[] filePathColumn = {MediaStore.Images.Media.DATA};

	     // Asks MediaStore for the file path behind the picked URI. That path becomes the message
	     // text, and true, true marks an outgoing picture message.
	     Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
	     String picturePath;
	     try {
	       cursor.moveToFirst();

	       int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
	       picturePath = cursor.getString(columnIndex);
	     } catch (Exception e) {
	       // no cursor, no row or no path column: there is no picture to add
	       return;
	     } finally {
	       if (cursor != null)
	         cursor.close();
	     }
	     currentMessage = new ChatMessage("you",
					picturePath, new SimpleDateFormat(
							"hh:mm a").format(new java.util.Date()),
					true, true);
			
			addMessage(currentMessage);
			
			inputField.setText(null);
			// Each picked picture posts one more reply. Two picks within four seconds post
			// replyRunnable twice, and the handler runs it twice.
			handler.postDelayed(replyRunnable, delayMillis);
	     
	   }
	}
	
	

	@Override
	public void onBackPressed() {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Exit");
		builder.setMessage("Do you want to exit?");
		builder.setPositiveButton("Yes", new ExitOnClickListener(this));
		// A null listener means "No" only dismisses the dialog.
		builder.setNegativeButton("No", null);
		builder.show();
	}
}
