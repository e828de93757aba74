/*
 * Plays a scripted chat under a header with a profile picture, contact name and status line. The
 * first entry of AppGridFragment.items is shown as an incoming message. Sending
 * (TeleSendClickListener) or attaching a picture (TeleAttachClickListener, then onActivityResult)
 * adds an outgoing message, sets the status to "typing..." or a last-seen time, and posts
 * replyRunnable after delayMillis. addMessage always goes through a TeleAddMessageRunnable on the
 * UI thread, and the adapter draws the shared messages list. The name comes from
 * CustomSms.nameField, and the picture from AppGridFragment.photoPath.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

public class TeleMain extends Activity {
	Handler handler = new Handler();
	List messages;
	private ListView messagesList;
	TeleMainAdapter messageAdapter;
	EditText inputField;
	private ImageView sendButton;
	TextView contactNameView, statusView;
	ImageView profileImage, attachButton;
	ChatMessage currentMessage;
	CircleBitmapDrawable profileDrawable;

	String messageText;
	String senderName;
	boolean isMedia;
	
	/**
	 * 4000 ms from the user's message to the scheduled reply.
	 */
	long delayMillis = 4000;
	int index = 0;

	private String intentName = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.telegrammain);

		sendButton = (ImageView) findViewById(R.id.btnsend);
		inputField = (EditText) findViewById(R.id.edittextbelow);
		messagesList = (ListView) findViewById(R.id.list_view_messages);
		profileImage = (ImageView) findViewById(R.id.profilepic);
		contactNameView = (TextView) findViewById(R.id.contname);
		statusView = (TextView) findViewById(R.id.online);
		attachButton = (ImageView) findViewById(R.id.attach);


		attachButton.setOnClickListener(new TeleAttachClickListener(this));

		// equals is called on photoPath outside any try, so photoPath must be non-null. Any other
		// path than this fixed default marker is loaded as a custom picture.
		if (!AppGridFragment.photoPath.equals("res/drawable-hdpi-v4/contactpic.png")) {
			
			try 
			{
				Bitmap bitmap=BitmapFactory.decodeFile((new File(AppGridFragment.photoPath)).getAbsolutePath());
				// decodeFile returns null when the path is not a readable image file, for example
				// a content URI string, so the path is retried as a URI through MediaStore.
				if(bitmap==null)
				{
					bitmap=MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(AppGridFragment.photoPath));
					
				}

				 // Wraps the bitmap in a round drawable. Any load failure is printed and leaves
				 // the image view as the layout set it.
				 profileDrawable = new CircleBitmapDrawable(bitmap);

				
				profileImage.setImageDrawable(profileDrawable);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			
			
			Bitmap bitmap=BitmapFactory.decodeResource(getResources(), R.drawable.telegram_default);
			
			profileImage.setImageBitmap(bitmap);
		}
		// Takes the name from CustomSms.nameField; a null field throws here, outside any try.
		contactNameView.setText(CustomSms.nameField.getText().toString().trim());
		statusView.setText("online");

		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(0);

		Intent intent = getIntent();
		intentName = intent.getStringExtra("name");

		sendButton.setOnClickListener(new TeleSendClickListener(this));

		messages = new ArrayList<ChatMessage>();

		messageAdapter = new TeleMainAdapter(this, TeleMain.this, messages);
		messagesList.setAdapter(messageAdapter);

		// An empty items list makes get(0) throw; the exception is swallowed and the chat starts
		// blank. Otherwise the entry is copied with the current 12-hour time and false, whereas
		// the user's own messages pass true.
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
	 * Routed through runOnUiThread so it can be called from the handler or from other threads.
	 */
	final void addMessage(final ChatMessage msg) {
		this.runOnUiThread(new TeleAddMessageRunnable(this,msg));
	}

	final Runnable replyRunnable = new TeleReplyRunnable(this);

	/**
	 * Plays the default notification sound; failures, including a null Ringtone, are printed only.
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
	   // The whole method is inside one try: a cancelled picker's null data, a null cursor or a
	   // missing path all end silently with nothing added. resultCode is not checked.
	   try
	    {  
	   super.onActivityResult(requestCode, resultCode, data);
	   if(requestCode == 6)
	   {
		   Uri selectedImageUri = data.getData();
		     String[] filePathColumn = {MediaStore.Images.Media.DATA};

		     Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
		     String picturePath;
		     try {
		     	cursor.moveToFirst();

		     	int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
		     	picturePath = cursor.getString(columnIndex);
		     } finally {
		     	cursor.close();
		     }
	     currentMessage = new ChatMessage("you",
					picturePath, new SimpleDateFormat(
							"hh:mm a").format(new java.util.Date()),
					true, true);
			
			addMessage(currentMessage);
			// With 3 items and index 2, 3 >= 3 gives "Last seen today 03:15 PM"; with index 0, 1 <
			// 3 gives "typing...".
			if(index +1>=AppGridFragment.items.size())
			{
				statusView.setText("Last seen today " + new SimpleDateFormat("hh:mm a").format(new java.util.Date()));
				
			}
			else
			{
				statusView.setText("typing...");
			}
			inputField.setText(null);
			// The reply is posted in both cases, including after the last scripted entry.
			handler.postDelayed(replyRunnable, delayMillis);
	     
	   }
	    }
	    catch(Exception e)
	    {
	    
	    }
	}
	
	

	@Override
	public void onBackPressed() {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Exit");
		builder.setMessage("Do you want to exit?");
		builder.setPositiveButton("Yes", new TeleExitClickListener(this));
		// "No" has a null listener, so it only dismisses.
		builder.setNegativeButton("No", null);
		builder.show();
	}
}
