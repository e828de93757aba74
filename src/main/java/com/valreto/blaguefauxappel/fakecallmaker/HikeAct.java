package com.valreto.blaguefauxappel.fakecallmaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.Service;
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

public class HikeAct extends Activity {

	private ListView messageList;
	ChatAdapter2 adapter;
	List messages;
	ImageView hikeAvatar, attachButton;
	private ImageView hikeSend;
	TextView hikeName, hikeStatus;
	/**
	 * This is static, shared with ChatReplayRunnable and SendReplyClickListener. onCreate sets it
	 * back to 0, so each chat starts at its script's first line.
	 */
	static int messageIndex = 0;
	/**
	 * Round avatar that wraps the bitmap loaded in onCreate.
	 */
	CircleBitmapDrawable drawable;
	String senderName, messageContent;
	boolean isImage;
	ChatMessage currentMessage;

	EditText inputField;
	Handler handler = new Handler();

	/**
	 * The add runs on the UI thread, at once if the caller is already there. The scroll follows
	 * it, so count - 1 is the message just added.
	 */
	void addMessage(ChatMessage message) {

		final ChatMessage toAddMessage = message;
		runOnUiThread(new Runnable() {
			public void run() {

				new AddReplyRunnable(HikeAct.this, toAddMessage).run();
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
	 * Delay in milliseconds before typingRunnable runs after the user sends an image.
	 */
	long typingDelayMs = 4000;

	

	/**
	 * Built once with this activity and reused for every post.
	 */
	final Runnable typingRunnable = new ChatReplayRunnable(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		try {
			// Only request code 6 is handled. A null data or cursor throws and is swallowed, so no
			// message is added and nothing is posted.
			if (requestCode == 6) {

				Uri selectedImage = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				String imgDecodableString;
				// Reads the file path from the MediaStore DATA column; finally closes the cursor
				// even if that read fails.
				try {
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					imgDecodableString = cursor.getString(columnIndex);
				} finally {
					cursor.close();
				}

				// Added as the user's image. The fourth argument is true, while the scripted line
				// in onCreate uses false.
				currentMessage = new ChatMessage("you", imgDecodableString,
						new SimpleDateFormat("hh:mm a").format(new Date()),
						true, true);
				addMessage(currentMessage);

				// Example: with 4 items and messageIndex 3, 4 >= 4 gives "Last seen today" and the
				// time; with messageIndex 2 the status reads "typing...".
				if ((messageIndex + 1) >= AppGridFragment.items
						.size()) {
					hikeStatus.setText("Last seen today "
							+ new SimpleDateFormat("hh:mm a").format(new Date()));
				} else {

					hikeStatus.setText("typing...");

				}

				inputField.setText(null);
				handler.postDelayed(typingRunnable, typingDelayMs);

			}

		} catch (Exception e) {
		}

	}

	/**
	 * A confirmation replaces the default back action. "Yes" goes to CloseActivityListener, and
	 * "No" only dismisses the dialog.
	 */
	@Override
	public void onBackPressed() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Exit");
		builder.setMessage("Do you want to exit?");

		builder.setPositiveButton("Yes", new CloseActivityListener(this));
		builder.setNegativeButton("No", null);

		builder.show();

	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hike);
		messageIndex = 0;
		hikeSend = (ImageView) findViewById(R.id.btnSend);
		inputField = (EditText) findViewById(R.id.inputMsg);
		messageList = (ListView) findViewById(R.id.list_view_messages);
		hikeAvatar = (ImageView) findViewById(R.id.pimg);
		hikeName = (TextView) findViewById(R.id.pname);
		hikeStatus = (TextView) findViewById(R.id.pnum);
		attachButton = (ImageView) findViewById(R.id.attach);
		attachButton.setOnClickListener(new HikeAttachListener(this));
		
		// The bundled default path string means there is no custom photo. photoPath must be
		// non-null, or equals throws outside any try.
		if (!AppGridFragment.photoPath
				.equals("res/drawable-hdpi-v4/contactpic.png")) {

			try {

				Bitmap bitmap = null;

				// Paths under /storage/emulated/0/ are decoded as files, and anything else is
				// parsed as a content URI for MediaStore. A failure is printed and leaves the
				// avatar as the layout set it.
				if (AppGridFragment.photoPath
						.startsWith("/storage/emulated/0/")) {
					bitmap = BitmapFactory
							.decodeFile(new File(
									AppGridFragment.photoPath)
									.getAbsolutePath());
				} else {

					bitmap = MediaStore.Images.Media
							.getBitmap(getContentResolver(),
									Uri.parse(AppGridFragment.photoPath));
				}

				drawable = new CircleBitmapDrawable(bitmap);
				hikeAvatar.setImageDrawable(drawable);

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {

			// With no custom photo, the bundled default is shown as a plain bitmap without the
			// circle wrapper.
			Bitmap bitmap = BitmapFactory.decodeResource(HikeAct.this.getResources(),
					R.drawable.hike_defalut);
			hikeAvatar.setImageBitmap(bitmap);

		}

		// The name comes from CustomSms's static field, which must be set before this screen
		// opens.
		hikeName.setText(CustomSms.nameField.getText().toString()
				.trim());

		hikeStatus.setText("online");
		NotificationManager notManager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
		// Clears the notification with id 0.
		notManager.cancel(0);

		getIntent().getStringExtra("name");
		hikeSend.setOnClickListener(new SendReplyClickListener(this));

		messages = new ArrayList();
		adapter = new ChatAdapter2(this, this, messages);
		messageList.setAdapter(adapter);

		try {

			currentMessage = (ChatMessage) AppGridFragment.items
					.get(messageIndex);

			messageContent = currentMessage.getMessage();
			senderName = currentMessage.getName();
			isImage = currentMessage.isImage();

			currentMessage = new ChatMessage(senderName, messageContent,
					new SimpleDateFormat("hh:mm a").format(new Date()),
					false, isImage);
			addMessage(currentMessage);

		} catch (Exception e) {
		}

	}

}
