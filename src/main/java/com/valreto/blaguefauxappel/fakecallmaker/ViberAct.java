/*
 * Plays a scripted chat: the first entry of AppGridFragment.items appears as an incoming message,
 * under the name from HanoutSms.nameInput, with the status "online". Sending (ViberSendListener)
 * or attaching a picture (ViberAttachClickListener, then onActivityResult) adds an outgoing
 * message, updates the status to "typing..." or a last-online date, and posts replyRunnable after
 * delayMillis. addMessage always passes messages to a ViberAddMessageRunnable on the UI thread,
 * and the adapter draws the shared messages list. index starts at 0 and selects the scripted entry
 * in use.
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

public class ViberAct extends Activity {
	Handler handler = new Handler();
	List messages;
	private ListView messagesList;
	ViberAdapter messageAdapter;
	EditText inputField;
	private ImageView sendButton, attachButton;
	TextView contactNameView, statusView;
	ChatMessage currentMessage;

	String messageText;
	String senderName;
	boolean isMedia;
	/**
	 * 4000 ms between the user's message and the scheduled reply.
	 */
	long delayMillis = 4000;
	int index = 0;

	private String intentName = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.viber);

		sendButton = (ImageView) findViewById(R.id.btnSend);
		inputField = (EditText) findViewById(R.id.inputMsg);
		messagesList = (ListView) findViewById(R.id.list_view_messages);
		attachButton = (ImageView) findViewById(R.id.attach1);
		contactNameView = (TextView) findViewById(R.id.pname);
		// The view with id pnum is used as the status line here.
		statusView = (TextView) findViewById(R.id.pnum);

		
		// A null HanoutSms.nameInput throws here, outside any try, and onCreate fails.
		contactNameView.setText(HanoutSms.nameInput.getText().toString().trim());
		statusView.setText("online");

		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(0);

		Intent intent = getIntent();
		intentName = intent.getStringExtra("name");

		sendButton.setOnClickListener(new ViberSendListener(this));
		attachButton.setOnClickListener(new ViberAttachClickListener(this));

		messages = new ArrayList<ChatMessage>();

		messageAdapter = new ViberAdapter(this, ViberAct.this, messages);
		messagesList.setAdapter(messageAdapter);

		// If items is empty, get(0) throws and is swallowed, leaving the chat blank. Otherwise the
		// entry is copied with the current 12-hour time and false, unlike the true passed for the
		// user's messages.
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
	 * runOnUiThread lets the handler or other threads add messages safely for the list view.
	 */
	final void addMessage(final ChatMessage msg) {
		this.runOnUiThread(new ViberAddMessageRunnable(this, msg));
	}

	final Runnable replyRunnable = new ViberTickRunnable(this);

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
		// resultCode is not checked. With a cancelled picker, data is null and the exception is
		// swallowed, so nothing is added and no reply is posted.
		try {
			if (requestCode == 6) {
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
				currentMessage = new ChatMessage("you", picturePath,
						new SimpleDateFormat("hh:mm a")
								.format(new java.util.Date()), true, true);

				addMessage(currentMessage);
				// With 3 items and index 2, 3 >= 3 sets "Last online on" plus the full month name,
				// day and year. A lower index shows "typing...".
				if (index + 1 >= AppGridFragment.items.size()) {
					statusView.setText("Last online on "
							+ new SimpleDateFormat("MMMM dd, yyyy")
									.format(new java.util.Date()));

				} else {
					statusView.setText("typing...");
				}
				inputField.setText(null);
				// Posted in both branches, so a reply is scheduled even after the last scripted
				// entry.
				handler.postDelayed(replyRunnable, delayMillis);

			}
		} catch (Exception e) {

		}

	}

	@Override
	public void onBackPressed() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Exit");
		builder.setMessage("Do you want to exit?");
		builder.setPositiveButton("Yes", new ViberExitDialogListener(this));
		// The null listener makes "No" only close the dialog.
		builder.setNegativeButton("No", null);
		builder.show();
	}
}
