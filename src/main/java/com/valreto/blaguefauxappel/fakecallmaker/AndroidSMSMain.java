/*
 * Shows a fake SMS conversation. The header takes its photo from AppGridFragment state and its
 * name and number from CustomSms text fields, and the list is then seeded with one message from
 * AppGridFragment.items. Messages go into a list that SmsMessagesAdapter also holds. addMessage
 * posts AndroidSmsAddMessageTask to the UI thread, so it can be called from any thread. The reply
 * task, the handler and the 4000 ms delay are kept as fields for the helper classes, which all
 * receive this activity.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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

public class AndroidSMSMain extends Activity {
	private ImageView sendButton;
	EditText messageInput;
	private ListView messageList;
	SmsMessagesAdapter messageAdapter;
	List messages;
	ChatMessage currentMessage;
	String messageText, senderName;
	Handler handler = new Handler();
	long delayMillis = 4000;
	int index = 0;
	ImageView profileImage;
	TextView nameText, numberText;
	private String extraName = null;
	/**
	 * Created once per instance and bound to this activity at construction, before onCreate runs.
	 */
	final Runnable updateRunnable = new AndroidSmsReplyTask(this);

	final void addMessage(ChatMessage msg) {
		runOnUiThread(new AndroidSmsAddMessageTask(this, msg));
	}

	/**
	 * Plays the default notification sound once. Any failure, including a null Ringtone when no
	 * sound is available, is printed and then ignored.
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

	/**
	 * Back does not close the screen at once: a Yes/No dialog appears, and only Yes reaches
	 * AndroidSmsExitListener, while No just dismisses the dialog.
	 */
	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Do you want to exit?");
		builder.setPositiveButton("Yes", new AndroidSmsExitListener(this));
		builder.setNegativeButton("No", null);
		builder.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.androidsmsmain);
		sendButton = (ImageView) findViewById(R.id.btnSend);
		messageInput = (EditText) findViewById(R.id.inputMsg);
		messageList = (ListView) findViewById(R.id.list_view_messages);
		profileImage = (ImageView) findViewById(R.id.pimg);
		nameText = (TextView) findViewById(R.id.pname);
		numberText = (TextView) findViewById(R.id.pnum);
		// photoSource 3 shows an in-memory bitmap, 5 a stored path parsed as a URI (amsg without
		// one), and any other value the bundled amsg drawable.
		if (AppGridFragment.photoSource == 3) {
			profileImage.setImageBitmap(AppGridFragment.photoBitmap);
		} else if (AppGridFragment.photoSource == 5) {
			if (AppGridFragment.photoPath != null)
				profileImage.setImageURI(Uri.parse(AppGridFragment.photoPath));
			else
				profileImage.setImageResource(R.drawable.amsg);
		} else
			profileImage.setImageResource(R.drawable.amsg);

		// If the CustomSms fields can't be read, the exception is swallowed and the layout's own
		// text stays.
		try {
			nameText.setText(CustomSms.nameField.getText().toString().trim());
			numberText.setText(CustomSms.numberField.getText().toString().trim());
		} catch (Exception e) {
		}
		// Removes any notification this app posted under id 0.
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.cancel(0);
		Intent nameIntent = getIntent();
		// Null when the starting intent carries no "name" extra.
		extraName = nameIntent.getStringExtra("name");
		sendButton.setOnClickListener(new AndroidSmsSendListener(this));
		// The adapter is given this same list instance, so messages added through addMessage land
		// in the list it displays.
		messages = new ArrayList<ChatMessage>();
		messageAdapter = new SmsMessagesAdapter(this, messages);
		messageList.setAdapter(messageAdapter);

		// Seeds the chat from AppGridFragment.items at index 0, keeping sender and text but stamping
		// the current time in 12-hour form, such as "09:05 PM". Here the fifth argument is always
		// false.
		try {
			// If items is empty or unset, the exception is swallowed and the chat opens with no
			// messages.
			currentMessage = (ChatMessage) AppGridFragment.items.get(index);
			messageText = currentMessage.getMessage();
			senderName = currentMessage.getName();
			currentMessage = new ChatMessage(senderName, messageText, new SimpleDateFormat("hh:mm a")
					.format(new Date()), false, false);
			this.addMessage(currentMessage);
		} catch (Exception e) {
		}
	}
}
