/*
 * Shows a fake BBM-style chat that can also send images. The header photo comes from
 * AppGridFragment.photoPath, the name from HanoutSms.nameInput, and the status is fixed. Tapping
 * attach leads back through onActivityResult with request code 7. That method resolves the picked
 * content URI to a file path, adds it as a message from "You", clears the input and schedules
 * BbmReplyTask after delayMillis (4000 ms). As in the SMS screen, addMessage routes additions
 * through the UI thread via BbmAddMessageTask.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BbmMain extends Activity {
	private ImageView sendButton;
	private ImageView attachButton;
	/**
	 * Static, so the last picked image's URI and path stay on the class after this activity is
	 * gone.
	 */
	static Uri selectedUri;
	static String selectedPath;
	EditText messageInput;
	private ListView messageList;
	BbmMessagesAdapter messageAdapter;
	List messages;
	ChatMessage currentMessage;
	String messageText, senderName;
	Handler handler = new Handler();
	long delayMillis = 4000;
	int index = 0;
	ImageView profileImage;
	TextView nameText, statusText;

	final void addMessage(ChatMessage msg) {
		runOnUiThread(new BbmAddMessageTask(this, msg));
	}

	/**
	 * Plays the default notification sound once. Failures such as a null Ringtone are printed and
	 * ignored.
	 */
	public void playRingtone() {
		try {
			Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
			r.play();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			super.onActivityResult(requestCode, resultCode, data);
			if (resultCode == RESULT_OK) {
				if (requestCode == 7) {
					selectedUri = data.getData();
					// Projects only the DATA column, so the cursor yields the stored file path for
					// the URI. The finally block closes the cursor even if reading the row throws.
					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(selectedUri, proj, null, null, null);
					try {
						cursor.moveToFirst();
						int column_index = cursor.getColumnIndex(proj[0]);
						selectedPath = cursor.getString(column_index);
					} finally {
						cursor.close();
					}
					// The timestamp uses a 12-hour pattern, for example "09:05 PM". The fifth
					// argument is true here, where the seeded message in onCreate passes its
					// source's isImage().
					currentMessage = new ChatMessage("You", selectedPath, new SimpleDateFormat("hh:mm a")
							.format(new Date()), true, true);
					addMessage(currentMessage);

					messageInput.setText(null);
					// The reply runs on this activity's handler 4000 ms after the image message is
					// added.
					handler.postDelayed(updateRunnable, delayMillis);
				}

			}
		} catch (Exception e) {
		}

	}

	/**
	 * Declared after onActivityResult but initialized at construction, so it exists before any
	 * result arrives.
	 */
	final Runnable updateRunnable = new BbmReplyTask(this);

	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Exit");
		builder.setMessage("Do you want to exit?");
		builder.setPositiveButton("Yes", new BbmExitListener(this));
		builder.setNegativeButton("No", null);
		builder.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bbmmain);
		sendButton = (ImageView) findViewById(R.id.sendndbbm);
		messageInput = (EditText) findViewById(R.id.edittextbelow);
		messageList = (ListView) findViewById(R.id.list_view_message);
		profileImage = (ImageView) findViewById(R.id.profilepic);
		nameText = (TextView) findViewById(R.id.contname);
		statusText = (TextView) findViewById(R.id.online);
		attachButton = (ImageView) findViewById(R.id.attach);
		// Any photoPath other than this exact default string is parsed as a URI. An equal path
		// falls back to the bundled hike_defalut drawable.
		String def = "res/drawable-hdpi-v4/contactpic.png";
		if (!AppGridFragment.photoPath.equals(def)) {
			try {
				profileImage.setImageURI(Uri.parse(AppGridFragment.photoPath));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.hike_defalut);
			profileImage.setImageBitmap(bitmap);
		}

		nameText.setText(HanoutSms.nameInput.getText().toString().trim());
		statusText.setText("Available");
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.cancel(0);
		Intent nameIntent = getIntent();
		nameIntent.getStringExtra("name");
		sendButton.setOnClickListener(new BbmSendListener(this));
		attachButton.setOnClickListener(new BbmAttachListener(this));
		messages = new ArrayList<ChatMessage>();
		messageAdapter = new BbmMessagesAdapter(this, this, messages);
		messageList.setAdapter(messageAdapter);

		// Unlike the SMS screen, the seeded copy keeps the source message's isImage() value. An
		// empty or unset items list is swallowed, leaving the chat empty.
		try {
			currentMessage = (ChatMessage) AppGridFragment.items.get(index);
			messageText = currentMessage.getMessage();
			senderName = currentMessage.getName();
			currentMessage = new ChatMessage(senderName, messageText, new SimpleDateFormat("hh:mm a")
					.format(new Date()), false, currentMessage.isImage());
			this.addMessage(currentMessage);
		} catch (Exception e) {
		}
	}
}
