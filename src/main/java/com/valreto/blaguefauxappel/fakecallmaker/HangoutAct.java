/*
 * Plays a chat script. The lines come from the shared AppGridFragment.items list of ChatMessage,
 * and onCreate shows the line at messageIndex with the current time. The send and attach buttons
 * get listeners that hold this activity. A picked image (request code 6) is added as the user's
 * own image message. The status line then shows typing or last seen depending on whether script
 * lines remain, and typingRunnable is posted after typingDelayMs. addMessage hands each message to
 * HangoutAddMessageRunnable on the UI thread and scrolls to the newest row.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.Service;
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

public class HangoutAct extends Activity {

	private ListView messageList;
	ChatAdapter adapter;
	/**
	 * The backing list is handed to ChatAdapter in onCreate, before the first addMessage.
	 */
	List messages;
	private ImageView attachButton, sendButton;
	TextView nameView, statusView;
	String senderName, messageContent;
	boolean isImage;
	ChatMessage currentMessage;

	EditText inputField;
	Handler handler = new Handler();

	/**
	 * runOnUiThread runs the body at once when called on the UI thread and queues it otherwise, so
	 * handler runnables can call this too. The scroll comes after the add, so count - 1 is the row
	 * just added.
	 */
	void addMessage(ChatMessage message) {

		final ChatMessage toAddMessage = message;
		runOnUiThread(new Runnable() {
			public void run() {

				new HangoutAddMessageRunnable(HangoutAct.this, toAddMessage).run();
				messageList.setSelection(adapter.getCount() - 1);
			}
		});

	}

	public void playNotificationSound() {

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

	/**
	 * Milliseconds between the user's image and the run of typingRunnable.
	 */
	long typingDelayMs = 4000;
	/**
	 * Index into AppGridFragment.items of the current script line. It is an instance field, so
	 * each new HangoutAct starts at 0.
	 */
	int messageIndex = 0;

	/**
	 * Holds the "name" extra from the launching Intent.
	 */
	private String pendingSender = null;

	final Runnable typingRunnable = new HangoutTickRunnable(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {

			// Request code 6 is the one handled as an image pick; other codes fall through with
			// nothing done.
			if (requestCode == 6) {

				// The picked URI is turned into a file path through the MediaStore DATA column. A
				// null data or cursor throws and is swallowed by the outer catch, so no message is
				// added.
				Uri selectedImage = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				String imgDecodableString;
				try {
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					imgDecodableString = cursor.getString(columnIndex);
				} finally {
					// The cursor is closed even if reading the column fails.
					cursor.close();
				}

				// The fourth argument is true for the user's message here and false for the
				// scripted line in onCreate; the fifth marks it as an image.
				currentMessage = new ChatMessage("you", imgDecodableString,
						new SimpleDateFormat("hh:mm a").format(new Date()),
						true, true);
				addMessage(currentMessage);

				// Shows last seen when no script line follows the current one. Example: with 3
				// items and messageIndex 2, 3 >= 3 gives "last seen just now"; with messageIndex 1
				// it shows "typing...".
				if ((messageIndex + 1) >= AppGridFragment.items
						.size()) {

					statusView.setText("last seen just now "
							+ new SimpleDateFormat("hh:mm a").format(new Date()));
				} else {

					statusView.setText("typing...");

				}

				inputField.setText(null);
				// Posted whichever status was set.
				handler.postDelayed(typingRunnable, typingDelayMs);

			}

		} catch (Exception e) {
		}
	}

	/**
	 * Asks before leaving. "No" has a null listener, so it only dismisses the dialog.
	 */
	@Override
	public void onBackPressed() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Exit");
		builder.setMessage("Do you want to exit?");

		builder.setPositiveButton("Yes", new HangoutExitListener(this));
		builder.setNegativeButton("No", null);

		builder.show();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hangout);

		sendButton = (ImageView) findViewById(R.id.btnSend);
		inputField = (EditText) findViewById(R.id.inputMsg);
		messageList = (ListView) findViewById(R.id.list_view_messages);
		attachButton = (ImageView) findViewById(R.id.attach1);
		nameView = (TextView) findViewById(R.id.pname);
		statusView = (TextView) findViewById(R.id.pnum);
		// Reads HanoutSms's static field, which must already be set; otherwise this throws outside
		// any try.
		nameView.setText(HanoutSms.nameInput.getText().toString()
				.trim());

		statusView.setText("online");
		NotificationManager notManager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
		// Clears the notification with id 0.
		notManager.cancel(0);

		pendingSender = getIntent().getStringExtra("name");
		sendButton.setOnClickListener(new HangoutSendListener(this));
		attachButton.setOnClickListener(new HangoutAttachListener(this));

		messages = new ArrayList();
		adapter = new ChatAdapter(this, this, messages);
		messageList.setAdapter(adapter);

		try {

			// An empty items list throws here and the exception is swallowed, so the chat opens
			// empty.
			currentMessage = (ChatMessage) AppGridFragment.items
					.get(messageIndex);

			messageContent = currentMessage.getMessage();
			senderName = currentMessage.getName();
			isImage = currentMessage.isImage();			

			// Copies sender, text and image flag, stamps the current time and passes false as the
			// fourth argument.
			currentMessage = new ChatMessage(senderName, messageContent,
					new SimpleDateFormat("hh:mm a").format(new Date()),
					false, isImage);
			addMessage(currentMessage);

		} catch (Exception e) {
		}

	}

}
