/*
 * Plays a scripted chat: the first entry of AppGridFragment.items is shown as an incoming message,
 * under the name from HanoutSms.nameInput. Sending through SkypeSendClickListener, or attaching a
 * picture through SkypeAttachClickListener and onActivityResult, adds an outgoing message and
 * posts replyRunnable after delayMillis. addMessage always passes messages to a
 * SkypeAddMessageRunnable on the UI thread, and the adapter draws the shared messages list. index
 * starts at 0 and selects the scripted entry in use. The statusIcon is hidden once the last
 * scripted entry is reached.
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
import android.view.View;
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

public class SkypeAct extends Activity {
	Handler handler = new Handler();
	List messages;
	private ListView messagesList;
	SkypeMessageAdapter messageAdapter;
	EditText inputField;
	private ImageView sendButton, attachButton;
	TextView contactNameView;
	ImageView statusIcon;
	ChatMessage currentMessage;

	String messageText;
	String senderName;
	boolean isMedia;
	/**
	 * 4000 ms between an outgoing message and the scheduled reply.
	 */
	long delayMillis = 4000;
	int index = 0;

	private String intentName = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skype);

		sendButton = (ImageView) findViewById(R.id.btnSend);
		statusIcon = (ImageView) findViewById(R.id.green);
		inputField = (EditText) findViewById(R.id.inputMsg);
		messagesList = (ListView) findViewById(R.id.list_view_messages);
		attachButton = (ImageView) findViewById(R.id.attach1);
		contactNameView = (TextView) findViewById(R.id.pname);

		// A null HanoutSms.nameInput throws here, outside any try, and onCreate fails.
		contactNameView.setText(HanoutSms.nameInput.getText().toString().trim());

		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(0);

		Intent intent = getIntent();
		intentName = intent.getStringExtra("name");

		sendButton.setOnClickListener(new SkypeSendClickListener(this));
		attachButton.setOnClickListener(new SkypeAttachClickListener(this));

		messages = new ArrayList<ChatMessage>();

		messageAdapter = new SkypeMessageAdapter(this, SkypeAct.this, messages);
		messagesList.setAdapter(messageAdapter);

		// If items is empty, get(0) throws and is swallowed, so the chat starts blank. Otherwise
		// the entry is copied with the current time, for example "03:15 PM", and false as the
		// fourth argument, unlike the true passed for the user's own messages.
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
	 * Runs the adding step on the UI thread, so handler callbacks or other threads can call this.
	 */
	final void addMessage(final ChatMessage msg) {
		this.runOnUiThread(new SkypeAddMessageRunnable(this, msg));
	}

	final Runnable replyRunnable = new SkypeReplyRunnable(this);

	/**
	 * Plays the default notification sound; any failure, including a null Ringtone, is only
	 * printed.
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

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked. A cancelled picker gives null data, the NullPointerException
		// from getData is swallowed by the outer catch, and nothing is added.
		if (requestCode == 6) {
			try {
				Uri selectedImageUri = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };

				Cursor cursor = getContentResolver().query(selectedImageUri,
						filePathColumn, null, null, null);
				String picturePath;
				try {
					cursor.moveToFirst();

					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					picturePath = cursor.getString(columnIndex);
				} finally {
					cursor.close();
				}
				currentMessage = new ChatMessage("You", picturePath,
						new SimpleDateFormat("hh:mm a")
								.format(new java.util.Date()), true, true);

				addMessage(currentMessage);
				// With 3 scripted items and index 2, 2 + 1 == 3, so the green status icon is
				// hidden. For index 0 or 1 it stays visible.
				if (index + 1 == AppGridFragment.items.size()) {
					statusIcon.setVisibility(View.GONE);
				}
				inputField.setText(null);
				// A reply is posted even after the last scripted entry.
				handler.postDelayed(replyRunnable, delayMillis);
			} catch (Exception e) {

			}

		}
	}

	@Override
	public void onBackPressed() {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Exit");
		builder.setMessage("Do you want to exit?");
		builder.setPositiveButton("Yes", new SkypeExitClickListener(this));
		// A null negative listener makes "No" just close the dialog.
		builder.setNegativeButton("No", null);
		builder.show();
	}
}
