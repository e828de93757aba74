/*
 * Edits a fake chat conversation whose look is chosen by the shared AppGridFragment.hanoutType
 * value (1 to 7), and can post a matching fake incoming-message notification. onCreate binds the
 * views, reloads a saved record named by the "position" extra into the shared
 * AppGridFragment.items list, restyles the screen for the type and hands each button to a listener
 * class built around this activity. Picked pictures and contacts come back through
 * onActivityResult, keyed by request code: 2 and 3 are cropped and come back as 4 and 7, 6 becomes
 * an image message, and 5 fills the name, number and photo. State is shared through static fields
 * here and in AppGridFragment, so the notification methods read the name field and the first list
 * item, and each posts with id 0, replacing whichever was shown before.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.support.v4.app.NotificationCompat;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Listener and runnable classes are constructed with this activity, so the package-visible fields
 * below are their way into its views and state.
 */
public class HanoutSms extends Activity{

	/**
	 * The no-argument constructor binds the handler to the looper of the thread creating the
	 * activity, which for an Activity is the main thread.
	 */
	Handler handler = new Handler();

	/**
	 * Created once per instance and holds a reference to this activity.
	 */
	final Runnable updateTask = new SmsTickRunnable(this);

	Button saveButton;
	Button addMessageButton;
	ListView messageList;
	RelativeLayout headingLayout;
	RelativeLayout headingLayout2;
	RelativeLayout mainLayout;
	/**
	 * These three fields are static, so other code can reach them as HanoutSms.nameInput and so
	 * on; each onCreate overwrites them with the views of the newest instance.
	 */
	static EditText messageInput;
	static EditText nameInput;
	static EditText senderInput;
	ImageView photoView;
	ImageView secondPhotoView;
	AdView adView;
	String editedText;
	Spinner spinner;
	FakeCallDbHelper messageStore;
	Button addContactButton;
	static String selectedName;
	static int lastPosition;
	String firstPhotoPath;
	String secondPhotoPath;
	RelativeLayout topLayout;
	RelativeLayout crackLayout;

	/**
	 * onActivityResult compares against this value for contact results, so it must stay distinct
	 * from the image codes 2, 3, 4, 6 and 7 used there.
	 */
	static int contactRequestCode = 5;
	/**
	 * Holds the saved-record query from onCreate; it is closed there only when loading gets
	 * through without an exception.
	 */
	Cursor savedCursor;


	ChatMessageAdapter adapter;
	List messages;
	/**
	 * Last ChatMessage built, either while rebuilding a saved record in onCreate or from a picked
	 * image (request code 6).
	 */
	ChatMessage currentMessage;
	long notifyDelay;
	Button addImageButton;

	/**
	 * runOnUiThread runs the runnable at once when the caller is already on the UI thread, as
	 * onCreate and onActivityResult are, so the message is handled before the caller's next
	 * statement; from another thread it is queued instead.
	 */
	final void addMessage( ChatMessage message ){
		runOnUiThread(new AddMessageRunnable(this,message));      
	}

	/**
	 * The gallery result returns with request code 6, which onActivityResult turns into an image
	 * message using the picture's file path.
	 */
	final void pickImage(){   //for displaying chat images used
		Intent i = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);//images
		startActivityForResult(i, 6);
	}

	/**
	 * Builds the notification from the first entry of AppGridFragment.items, titled with the
	 * trimmed name field; the large icon is the chosen contact photo or the we_default drawable,
	 * and tapping opens WechatMain.
	 */
	public void showWechatNotification(){  //for displaying notification   
		Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);   //for triggering notification tone
		Bitmap userImage = null;
		// This fixed string is the marker onCreate stores when no custom photo is set, so matching
		// it selects the bundled default image.
		if(!AppGridFragment.photoPath.equals("res/drawable-hdpi-v4/contactpic.png")){   //for loading imaage
			try {
				// decodeFile returns null when the path is not a readable image file, for example
				// a content URI saved from a contact, so the content resolver is tried next; any
				// exception leaves userImage null and the notification is still posted, without a
				// large icon.
				userImage = BitmapFactory.decodeFile(new File(AppGridFragment.photoPath).getAbsolutePath());		
				if(userImage==null){
					//fall back to the content resolver
					userImage = MediaStore.Images.Media.getBitmap(
							getContentResolver(), Uri.parse(AppGridFragment.photoPath));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			userImage = BitmapFactory.decodeResource(getResources(), R.drawable.we_default);
		}
		Intent intent = new Intent(this, WechatMain.class);  //for triggering intent
		// FLAG_ONE_SHOT lets the tap open the screen only once; FLAG_UPDATE_CURRENT replaces the
		// extras of an existing matching pending intent instead of keeping the old one.
		PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT |
				PendingIntent.FLAG_UPDATE_CURRENT);  //for triggering flags 

		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);  //triggering notification system service
		try{
			// With an empty list get(0) throws, the catch below swallows it, and no notification
			// is posted.
			ChatMessage aListItem = (ChatMessage) AppGridFragment.items.get(0);  //first message in the list
			if(!aListItem.equals(null)){
				//image messages show a placeholder text
				if(aListItem.isImage()){
					NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
					.setSmallIcon(R.drawable.notiwechat)
					.setContentTitle(nameInput.getText().toString().trim())
					.setContentText("[Image]")
					.setSound(soundUri);
					builder.setContentIntent(pIntent);
					builder.setLargeIcon(userImage);
					// Every show method uses id 0, so posting again replaces the notification
					// already shown.
					nm.notify(0, builder.build());  //post the notification

				}else{
					NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
					.setSmallIcon(R.drawable.notiwechat)
					.setContentTitle(nameInput.getText().toString().trim())
					.setContentText(aListItem.getMessage())
					.setSound(soundUri);
					builder.setContentIntent(pIntent);
					builder.setLargeIcon(userImage);
					nm.notify(0, builder.build());
				}
			}
		}catch (Exception e) {
		}
	}

	/**
	 * Same flow as showWechatNotification, but the fallback icon is bbm_default, a picture message
	 * reads "Sent you a photo" and a tap opens BbmMain.
	 */
	public void showBbmNotification(){  //for displaying notification across the system
		Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);   //for triggering notification tone
		Bitmap userImage = null;
		if(!AppGridFragment.photoPath.equals("res/drawable-hdpi-v4/contactpic.png")){   //for loading imaage
			try {
				userImage = BitmapFactory.decodeFile(new File(AppGridFragment.photoPath).getAbsolutePath());		
				if(userImage==null){
					//fall back to the content resolver
					userImage = MediaStore.Images.Media.getBitmap(
							getContentResolver(), Uri.parse(AppGridFragment.photoPath));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			userImage = BitmapFactory.decodeResource(getResources(), R.drawable.bbm_default);
		}
		Intent intent = new Intent(this, BbmMain.class);  //for triggering intent
		PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT |
				PendingIntent.FLAG_UPDATE_CURRENT);  //for triggering flags 

		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);  //triggering notification system service
		try{
			ChatMessage aListItem = (ChatMessage) AppGridFragment.items.get(0);  //first message in the list
			if(!aListItem.equals(null)){
				//image messages show a placeholder text
				if(aListItem.isImage()){
					NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
					.setSmallIcon(R.drawable.bbmicon)
					.setContentTitle(nameInput.getText().toString().trim())
					.setContentText("Sent you a photo")
					.setSound(soundUri);
					builder.setContentIntent(pIntent);
					builder.setLargeIcon(userImage);
					nm.notify(0, builder.build());  //post the notification

				}else{
					NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
					.setSmallIcon(R.drawable.bbmicon)
					.setContentTitle(nameInput.getText().toString().trim())
					.setContentText(aListItem.getMessage())
					.setSound(soundUri);
					builder.setContentIntent(pIntent);
					builder.setLargeIcon(userImage);
					nm.notify(0, builder.build());
				}
			}
		}catch (Exception e) {
		}
	}

	/**
	 * Unlike the photo-based variants, the large icon is always the hangout_icon drawable, so the
	 * chosen contact photo is not read here; a tap opens HangoutAct.
	 */
	public void showHangoutNotification(){  //for displaying notification across the system
		Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);   //for triggering notification tone
		Intent intent = new Intent(this, HangoutAct.class);  //for triggering intent
		PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT |
				PendingIntent.FLAG_UPDATE_CURRENT);  //for triggering flags 

		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);  //triggering notification system service
		try{
			ChatMessage aListItem = (ChatMessage) AppGridFragment.items.get(0);  //first message in the list
			if(!aListItem.equals(null)){
				//image messages show a placeholder text
				if(aListItem.isImage()){
					NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
					.setSmallIcon(R.drawable.hangout_icons)
					.setContentTitle(nameInput.getText().toString().trim())
					.setContentText("Image")
					.setSound(soundUri);
					builder.setContentIntent(pIntent);
					builder.setLargeIcon(BitmapFactory.decodeResource(
							getResources(), R.drawable.hangout_icon));
					nm.notify(0, builder.build());  //post the notification

				}else{
					NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
					.setSmallIcon(R.drawable.hangout_icons)
					.setContentTitle(nameInput.getText().toString().trim())
					.setContentText(aListItem.getMessage())
					.setSound(soundUri);
					builder.setContentIntent(pIntent);
					builder.setLargeIcon(BitmapFactory.decodeResource(
							getResources(), R.drawable.hangout_icon));
					nm.notify(0, builder.build());
				}
			}
		}catch (Exception e) {
		}
	}

	/**
	 * Same flow as showWechatNotification with the viber_default fallback icon, "Sent you a photo"
	 * for pictures and ViberAct as the tap target.
	 */
	public void showViberNotification(){  //for displaying notification across the system
		Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);   //for triggering notification tone
		Bitmap userImage = null;
		if(!AppGridFragment.photoPath.equals("res/drawable-hdpi-v4/contactpic.png")){   //for loading imaage
			try {
				userImage = BitmapFactory.decodeFile(new File(AppGridFragment.photoPath).getAbsolutePath());		
				if(userImage==null){
					//fall back to the content resolver
					userImage = MediaStore.Images.Media.getBitmap(
							getContentResolver(), Uri.parse(AppGridFragment.photoPath));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			userImage = BitmapFactory.decodeResource(getResources(), R.drawable.viber_default);
		}
		Intent intent = new Intent(this, ViberAct.class);  //for triggering intent
		PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT |
				PendingIntent.FLAG_UPDATE_CURRENT);  //for triggering flags 

		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);  //triggering notification system service
		try{
			ChatMessage aListItem = (ChatMessage) AppGridFragment.items.get(0);  //first message in the list
			if(!aListItem.equals(null)){
				//image messages show a placeholder text
				if(aListItem.isImage()){
					NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
					.setSmallIcon(R.drawable.vibersmall)
					.setContentTitle(nameInput.getText().toString().trim())
					.setContentText("Sent you a photo")
					.setSound(soundUri);
					builder.setContentIntent(pIntent);
					builder.setLargeIcon(userImage);
					nm.notify(0, builder.build());  //post the notification

				}else{
					NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
					.setSmallIcon(R.drawable.vibersmall)
					.setContentTitle(nameInput.getText().toString().trim())
					.setContentText(aListItem.getMessage())
					.setSound(soundUri);
					builder.setContentIntent(pIntent);
					builder.setLargeIcon(userImage);
					nm.notify(0, builder.build());
				}
			}
		}catch (Exception e) {
		}
	}

	/**
	 * The large icon is always the skype drawable whatever photo was chosen; a tap opens SkypeAct.
	 */
	public void showSkypeNotification(){  //for displaying notification across the system
		Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);   //for triggering notification tone
		Intent intent = new Intent(this, SkypeAct.class);  //for triggering intent
		PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT |
				PendingIntent.FLAG_UPDATE_CURRENT);  //for triggering flags 

		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);  //triggering notification system service
		try{
			ChatMessage aListItem = (ChatMessage) AppGridFragment.items.get(0);  //first message in the list
			if(!aListItem.equals(null)){
				//image messages show a placeholder text
				if(aListItem.isImage()){
					NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
					.setSmallIcon(R.drawable.skypesmall)
					.setContentTitle(nameInput.getText().toString().trim())
					.setContentText("Image")
					.setSound(soundUri);
					builder.setContentIntent(pIntent);
					builder.setLargeIcon(BitmapFactory.decodeResource(
							getResources(), R.drawable.skype));
					nm.notify(0, builder.build());  //post the notification

				}else{
					NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
					.setSmallIcon(R.drawable.skypesmall)
					.setContentTitle(nameInput.getText().toString().trim())
					.setContentText(aListItem.getMessage())
					.setSound(soundUri);
					builder.setContentIntent(pIntent);
					builder.setLargeIcon(BitmapFactory.decodeResource(
							getResources(), R.drawable.skype));
					nm.notify(0, builder.build());
				}
			}
		}catch (Exception e) {
		}
	}

	/**
	 * The large icon is always the yahoolargeicon drawable; a tap opens YahooMain.
	 */
	public void showYahooNotification(){  //for displaying notification across the system
		Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);   //for triggering notification tone
		Intent intent = new Intent(this, YahooMain.class);  //for triggering intent
		PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT |
				PendingIntent.FLAG_UPDATE_CURRENT);  //for triggering flags 

		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);  //triggering notification system service
		try{
			ChatMessage aListItem = (ChatMessage) AppGridFragment.items.get(0);  //first message in the list
			if(!aListItem.equals(null)){
				//image messages show a placeholder text
				if(aListItem.isImage()){
					NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
					.setSmallIcon(R.drawable.notiyahoo)
					.setContentTitle(nameInput.getText().toString().trim())
					.setContentText("Image")
					.setSound(soundUri);
					builder.setContentIntent(pIntent);
					builder.setLargeIcon(BitmapFactory.decodeResource(
							getResources(), R.drawable.yahoolargeicon));
					nm.notify(0, builder.build());  //post the notification

				}else{
					NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
					.setSmallIcon(R.drawable.notiyahoo)
					.setContentTitle(nameInput.getText().toString().trim())
					.setContentText(aListItem.getMessage())
					.setSound(soundUri);
					builder.setContentIntent(pIntent);
					builder.setLargeIcon(BitmapFactory.decodeResource(
							getResources(), R.drawable.yahoolargeicon));
					nm.notify(0, builder.build());
				}
			}
		}catch (Exception e) {
		}
	}

	/**
	 * Only small icon, title, text and sound are set here, so this notification has no large icon;
	 * a tap opens SamsungMain.
	 */
	public void showSamsungNotification(){  //for displaying notification across the system
		Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);   //for triggering notification tone
		Intent intent = new Intent(this, SamsungMain.class);  //for triggering intent
		PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT |
				PendingIntent.FLAG_UPDATE_CURRENT);  //for triggering flags 

		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);  //triggering notification system service
		try{
			ChatMessage aListItem = (ChatMessage) AppGridFragment.items.get(0);  //first message in the list
			if(!aListItem.equals(null)){
				//image messages show a placeholder text
				if(aListItem.isImage()){
					NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
					.setSmallIcon(R.drawable.notifisam)
					.setContentTitle(nameInput.getText().toString().trim())
					.setContentText("Image")
					.setSound(soundUri);
					builder.setContentIntent(pIntent);
					nm.notify(0, builder.build());  //post the notification

				}else{
					NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
					.setSmallIcon(R.drawable.notifisam)
					.setContentTitle(nameInput.getText().toString().trim())
					.setContentText(aListItem.getMessage())
					.setSound(soundUri);
					builder.setContentIntent(pIntent);
					nm.notify(0, builder.build());
				}
			}
		}catch (Exception e) {
		}
	}

	/**
	 * The field starts with whatever editedText currently holds, and setCancelable(false) means
	 * the dialog closes only through OK, handled by SmsEditListener with the field, or Cancel.
	 */
	public void showEditDialog(){   //for diaplaying dialog
		LayoutInflater layoutInflater = LayoutInflater.from(HanoutSms.this);  //for inflating alert dialog
		View promptView = layoutInflater.inflate(R.layout.dialog, null);  //infalting layout
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HanoutSms.this);  //building alert dialog
		alertDialogBuilder.setView(promptView);  //setting alert dialog layout
		final EditText editLine = (EditText) promptView.findViewById(R.id.editTextDialogUserInput);  //eidt line reference
		editLine.setText(editedText);  //setting text
		alertDialogBuilder
		.setCancelable(false)
		.setPositiveButton("OK", new SmsEditListener(this,editLine))
		.setNegativeButton("Cancel", new SmsCancelListener(this));
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	public void showFullModifyDialog(){  //for dialplaying modify dialog functions
		// The clicked index refers to this array, which the listener also receives; Cancel is an
		// ordinary list entry here, not a dialog button.
		final CharSequence[] items = {"Edit Message","Remove","Remove all","Cancel"};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);  //alert dialog builder
		builder.setTitle("Modify Msg");  //message pick
		builder.setItems(items, new SmsMessageOptionsListener(this, items));  //setting alert items
		builder.show();  //alert dialog showing
	}

	public void showModifyDialog(){   //for displaying modify dialog functions
		// Same as showFullModifyDialog minus "Edit Message", so every index is shifted by one
		// compared with that dialog's array.
		final CharSequence[] items = {"Remove","Remove all","Cancel"};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);  //alert dialog builder
		builder.setTitle("Modify Msg");   //message pick
		builder.setItems(items, new SmsClearOptionsListener(this, items));  //setting alert items
		builder.show();  //alert dialog showing
	}

	/**
	 * Only RESULT_OK results are handled, so a cancelled pick or crop changes nothing. Codes 2 and
	 * 3 lead to a crop that comes back as 4 or 7, and the crop result is then saved to a JPEG
	 * file.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		File file = null;  //for file record

		if (resultCode == RESULT_OK){   //while picking result 
			// A picked picture for the first photo: its file path is read from the MediaStore DATA
			// column, then the picture goes on to cropping.
			if(requestCode==2){  //for image result code
				Uri selectedImage = data.getData();  //get data uri
				String[] filePathColumn = { MediaStore.Images.Media.DATA };  //column based
				Cursor cursor = getContentResolver().query(  //cursor based
						selectedImage, filePathColumn, null, null, null);   //uri based
				try {
					// A null cursor or missing column throws here and is swallowed, leaving
					// firstPhotoPath as it was.
					cursor.moveToFirst();   //cursor initiate first 
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);   //column index
					firstPhotoPath = cursor.getString(columnIndex);   //load first photo from file path
				} catch (Exception e) {
					// without a file path the crop below still works from the URI
				} finally {
					if (cursor != null)
						cursor.close();
				}

				// Records that the first photo came from the gallery; the contact branch stores
				// its own code 5 instead.
				AppGridFragment.photoSource = requestCode;
				// The crop result returns as request code 4 and is handled further down this
				// method.
				cropImage(selectedImage,4);
			}else if(requestCode==3){  //for 3rd item
				// Same as code 2, but for the second photo, which is shown in secondPhotoView.
				Uri selectedImage = data.getData();   //get data uri
				String[] filePathColumn = { MediaStore.Images.Media.DATA };  //column data based
				Cursor cursor = getContentResolver().query(   //cursor build based
						selectedImage, filePathColumn, null, null, null);   //from uri
				try {
					cursor.moveToFirst();   //cursor move first
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					secondPhotoPath = cursor.getString(columnIndex);  //secondary photo path load
				} catch (Exception e) {
					// without a file path the crop below still works from the URI
				} finally {
					if (cursor != null)
						cursor.close();
				}

				// Set to 3 for now; the crop result later overwrites it with 7.
				AppGridFragment.ownPhotoSource = requestCode;
				cropImage(selectedImage,7);
			}else if(requestCode == 6){
				// A picture to add to the chat as an image message rather than as a profile photo.
				Uri selectedImage = data.getData();   //get data uri
				String[] filePathColumn = { MediaStore.Images.Media.DATA };  //column data based
				Cursor cursor = getContentResolver().query(   //cursor build based
						selectedImage, filePathColumn, null, null, null);   //from uri
				String path;
				try {
					cursor.moveToFirst();   //cursor move first
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					// The file path itself becomes the message text; onCreate later treats stored
					// entries starting with /storage/emulated/0 as images.
					path = cursor.getString(columnIndex);  //picked image path
				} catch (Exception e) {
					// no cursor, no row or no path column: there is no picture to add
					return;
				} finally {
					if (cursor != null)
						cursor.close();
				}
				// The last argument marks an image message, as onCreate does for stored paths; the
				// time uses the "hh:mm a" pattern, such as 03:07 PM.
				currentMessage = new ChatMessage(HanoutSms.nameInput.getText().toString().trim(), path,new SimpleDateFormat("hh:mm a").format(new Date()),false,true); //image message
				addMessage(currentMessage);  //calling add message
				// Clears the text field after the picture is added.
				messageInput.setText(null);
			}
			// Crop result for the first photo: with return-data set in cropImage, the cropped
			// bitmap arrives in the "data" extra.
			if(requestCode==4){
				try {
					AppGridFragment.photoBitmap = (Bitmap) data.getExtras().getParcelable("data");
					// The name has one-second resolution, so two saves in the same second get the
					// same name and the older file is deleted below before rewriting.
					String filename ="picture_"+new SimpleDateFormat("yyyyMMdd'T'HHmmss").format(new Date())+".jpg";
					String rootPath = Environment
							.getExternalStorageDirectory().toString();
					// mkdirs creates the folder chain on external storage and does nothing when it
					// already exists.
					File appPath = new File(rootPath + "/FakeChat/Media/profilepics");
					appPath.mkdirs();
					file = new File(appPath,filename);
					if(file.exists()){
						file.delete();
					}
					try(FileOutputStream out = new FileOutputStream(file)){
						// Writes the 128x128 crop as JPEG at quality 90; the stream is closed
						// even when the write fails.
						AppGridFragment.photoBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
						out.flush();
					}catch(Exception e){
						e.printStackTrace();
					}
					// From now on notifications and a later save read the first photo from this
					// JPEG path.
					AppGridFragment.photoPath = file.getPath();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Runs even after a failure above, showing whatever photoBitmap currently holds.
				photoView.setImageBitmap(AppGridFragment.photoBitmap);
			}
			// Crop result for the second photo, saved the same way as for code 4.
			if(requestCode==7){
				try {
					AppGridFragment.ownPhotoBitmap = (Bitmap) data.getExtras().getParcelable("data");
					String filename ="picture_"+new SimpleDateFormat("yyyyMMdd'T'HHmmss").format(new Date())+".jpg";
					String rootPath = Environment
							.getExternalStorageDirectory().toString();
					File appPath = new File(rootPath + "/FakeChat/Media/profilepics");
					appPath.mkdirs();
					file = new File(appPath,filename);
					if(file.exists()){
						file.delete();
					}
					try(FileOutputStream out = new FileOutputStream(file)){
						AppGridFragment.ownPhotoBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
						out.flush();
					}catch(Exception e){
						e.printStackTrace();
					}
					// The second photo's saved path goes into AppGridFragment.ownPhotoPath, the
					// same field onCreate fills from column 4.
					AppGridFragment.ownPhotoPath = file.getPath();
				} catch (Exception e) {
					e.printStackTrace();
				}
				secondPhotoView.setImageBitmap(AppGridFragment.ownPhotoBitmap);
				// Marks the second photo as coming from a finished crop.
				AppGridFragment.ownPhotoSource = requestCode;
			}

			// A picked contact: the returned URI is queried with all columns and read through the
			// Phone column names.
			if(requestCode==contactRequestCode){
				AppGridFragment.photoSource = requestCode;
				try{
					Uri contactData = data.getData(); //get contact uri
					Cursor c =  getContentResolver().query(contactData, null, null, null, null);
					if (c.getCount() > 0) {
						// The cursor starts before the first row, so moveToNext visits every row;
						// with several rows the last one's name, number and photo remain.
						while (c.moveToNext()) {
							String contactName = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
							String contactNumber = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							// PHOTO_URI may be null when the contact has no picture, which the
							// check below handles.
							AppGridFragment.photoPath = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
							nameInput.setText(contactName);   //set contact name
							// Type 4 uses the sender field for a typed name (onCreate sets its
							// hint), so the contact number is not copied into it.
							if(AppGridFragment.hanoutType!=4)
								senderInput.setText(contactNumber);  //set contact number
							if(AppGridFragment.photoPath != null){   //set image view based on contact
								photoView.setImageURI(Uri.parse(AppGridFragment.photoPath));
							}else{
								photoView.setImageResource(R.drawable.contactpic);   
								// Stores the string form of the contactpic resource as the photo
								// path, so later code sees the default picture.
								AppGridFragment.photoPath = getResources().getString(R.drawable.contactpic);
							}
						}
					}
					// Any exception above skips this close and is swallowed, leaving the fields as
					// far as they got.
					c.close();
				}catch(Exception e){

				}
			}  
		}
	}

	/**
	 * Starts the system crop action on the picked image with a 1:1 aspect and 128x128 output;
	 * return-data asks for the bitmap itself in the result's "data" extra, read under the given
	 * request code.
	 */
	private void cropImage(Uri data,int requestCode) {
		try{
			Intent cropIntent = new Intent("com.android.camera.action.CROP");

			cropIntent.setDataAndType(data, "image/*");
			cropIntent.putExtra("crop", "true");
			cropIntent.putExtra("aspectX", 1);
			cropIntent.putExtra("aspectY", 1);
			cropIntent.putExtra("outputX", 128);
			cropIntent.putExtra("outputY", 128);
			cropIntent.putExtra("return-data", true);

			// If no app handles the crop action, the exception is swallowed and no crop result
			// ever arrives, so the shown photo stays unchanged.
			startActivityForResult(cropIntent, requestCode);
		}catch(ActivityNotFoundException anfe){


		}
	}

	@Override
	public void onBackPressed() {   //onback pressed trigger for exit confirmation dialoguebox
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("Exit");
		alertDialogBuilder
		.setMessage("Do you want to exit?")   //set message
		.setPositiveButton("Yes",new SmsExitListener(this))  //set event listener for yes - finish
		.setNegativeButton("No",null);  ///set event listener to null
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();  //showing alert dialog
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {   //onCreate
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hangoutsms);
		saveButton = (Button) findViewById(R.id.save);
		addMessageButton = (Button) findViewById(R.id.add);
		messageList = (ListView) findViewById(R.id.smslist);
		headingLayout = (RelativeLayout) findViewById(R.id.headingLayout);  //for loading heading layout1
		headingLayout2 = (RelativeLayout) findViewById(R.id.headingLayout1);  //for loading heading layout1
		mainLayout = (RelativeLayout) findViewById(R.id.main);    //main layout reference
		messageInput = (EditText) findViewById(R.id.msg);
		nameInput = (EditText) findViewById(R.id.et1); 
		senderInput = (EditText) findViewById(R.id.et2); 
		photoView = (ImageView) findViewById(R.id.imgview);
		secondPhotoView = (ImageView) findViewById(R.id.imgview1);
		addContactButton = (Button) findViewById(R.id.addcontact);
		spinner = (Spinner) findViewById(R.id.fspinner);  //for loading spinner
		addImageButton = (Button) findViewById(R.id.add1); 
		topLayout = (RelativeLayout) findViewById(R.id.relt1);  //for loading top layout
		crackLayout = (RelativeLayout) findViewById(R.id.cracklay);  //for loading top layout
		messageStore = new FakeCallDbHelper(getApplicationContext());  //database helper
		messages = new ArrayList<ChatMessage>();
		// The adapter wraps the shared static AppGridFragment.items list, so messages left from an
		// earlier screen show until the saved record clears it.
		adapter = new ChatMessageAdapter(getApplicationContext(),AppGridFragment.items);
		messageList.setAdapter(adapter);

		try{
			// Missing extras make b null; the resulting exception goes to the catch below, which
			// applies the default photos.
			Bundle b = getIntent().getExtras(); 
			String chatName = b.getString("position"); 
			// The "position" extra carries the record name used as the lookup key.
			savedCursor = messageStore.queryFakeCallByName(chatName);
			// Record columns used here: 1 and 2 are the two name fields, 3 is the first photo
			// path, 4 is the second photo path, 5 is the comma-joined messages and 6 is the
			// spinner position. Column 1 feeds contactName and nameInput; column 2 feeds
			// contactNumber and senderInput.
			if(savedCursor.getCount() != 0){
				// A record was found: both name fields, both photos, the messages and the spinner
				// choice are restored from it.
				AppGridFragment.contactName = savedCursor.getString(1);
				AppGridFragment.contactNumber = savedCursor.getString(2);
				nameInput.setText(savedCursor.getString(1));
				if(AppGridFragment.hanoutType!=4)
					senderInput.setText(savedCursor.getString(2));
				// The stored path is either the default-picture marker or a path or URI that the
				// image view loads directly.
				if(savedCursor.getString(3).equals("res/drawable-hdpi-v4/contactpic.png")){
					photoView.setImageResource(R.drawable.contactpic);
					AppGridFragment.photoPath = savedCursor.getString(3);
				}else{
					photoView.setImageURI(Uri.parse(savedCursor.getString(3)));
					AppGridFragment.photoPath = savedCursor.getString(3);
				}
				if(savedCursor.getString(4).equals("res/drawable-hdpi-v4/contactpic.png")){
					secondPhotoView.setImageResource(R.drawable.contactpic);
					AppGridFragment.ownPhotoPath = savedCursor.getString(4);
				}else{
					secondPhotoView.setImageURI(Uri.parse(savedCursor.getString(4)));
					AppGridFragment.ownPhotoPath = savedCursor.getString(4);
				}
				// Splitting on commas means a saved message that itself contained a comma comes
				// back as two messages, for example "hi, there" becomes "hi" and " there".
				String[] ask = savedCursor.getString(5).split(",");
				// Clearing first makes the record replace, not extend, what the shared list held.
				AppGridFragment.items.clear();
				
				for(int i=0; i<ask.length;i++){
					// Entries under /storage/emulated/0 are rebuilt as image messages and all
					// others as text; every rebuilt message gets the current time, not a saved
					// one.
					if(ask[i].startsWith("/storage/emulated/0")){
						currentMessage = new ChatMessage(
								savedCursor.getString(1), ask[i],
								new SimpleDateFormat("hh:mm a").format(new Date()),
						false,true);
					}else{
						currentMessage = new ChatMessage(
								savedCursor.getString(1), ask[i],
								new SimpleDateFormat("hh:mm a").format(new Date()),
						false,false);
					}
					addMessage(currentMessage);
				}
				// A fresh adapter over the refilled list makes the view show the rebuilt messages.
				adapter = new ChatMessageAdapter(getApplicationContext(),AppGridFragment.items);
				messageList.setAdapter(adapter);
				// Column 6 restores the spinner position saved with the record.
				spinner.setSelection(savedCursor.getInt(6));
			}
			savedCursor.close();
		}catch(Exception e){
			photoView.setImageResource(R.drawable.contactpic);
			AppGridFragment.photoPath = "res/drawable-hdpi-v4/contactpic.png";
			AppGridFragment.ownPhotoPath = "res/drawable-hdpi-v4/contactpic.png";
		}
		try{
			// Ad loading problems are swallowed so the editor still opens.
			adView = (AdView) findViewById(R.id.adView);  //get ad reference
			AdRequest adRequest = new AdRequest.Builder().build();   //ad build
			adView.loadAd(adRequest);  //ad request
		}catch(Exception e){

		}
		try{
			// The view with id top is hidden whenever FirstActivity.adsReady is false.
			View decorView = findViewById(R.id.top);
			if(!FirstActivity.adsReady){
				decorView.setVisibility(View.GONE);
			}
		}catch(Exception e){

		}


		//layout according to hanout type
		if(AppGridFragment.hanoutType == 1){
			// Type 1 uses the hangouts drawables; each later branch swaps in the heading, corner,
			// button and background set of its own type.
			mainLayout.setBackgroundColor(Color.parseColor("#eeeeee"));
			headingLayout.setBackgroundResource(R.drawable.headingbackground_hangouts);
			headingLayout2.setBackgroundResource(R.drawable.headingbackground_hangouts);
			topLayout.setBackgroundResource(R.drawable.topcornerbackground_hangout);
			crackLayout.setBackgroundResource(R.drawable.topcornerbackground_hangout);
			saveButton.setBackgroundResource(R.drawable.btn_hangout);
			addMessageButton.setBackgroundResource(R.drawable.x11);
			addImageButton.setBackgroundResource(R.drawable.a11);
		}else if(AppGridFragment.hanoutType == 2){
			mainLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			headingLayout.setBackgroundResource(R.drawable.headingbackground_skype);
			headingLayout2.setBackgroundResource(R.drawable.headingbackground_skype);
			topLayout.setBackgroundResource(R.drawable.topcornerbackground_skype);
			crackLayout.setBackgroundResource(R.drawable.topcornerbackground_skype);
			// Type 2 uses the skype drawable set on a white background.
			addMessageButton.setBackgroundResource(R.drawable.x10);
			addImageButton.setBackgroundResource(R.drawable.a10);
			saveButton.setBackgroundResource(R.drawable.btn_skype);
		}else if(AppGridFragment.hanoutType == 3){
			// Type 3 also gives the three text fields the bg_select background.
			mainLayout.setBackgroundResource(R.drawable.viber_bg);
			headingLayout.setBackgroundResource(R.drawable.headingbackground_viber);
			headingLayout2.setBackgroundResource(R.drawable.headingbackground_viber);
			topLayout.setBackgroundResource(R.drawable.topcornerbackground_viber);
			crackLayout.setBackgroundResource(R.drawable.topcornerbackground_viber);
			saveButton.setBackgroundResource(R.drawable.btn_viber);
			messageInput.setBackgroundResource(R.drawable.bg_select);
			nameInput.setBackgroundResource(R.drawable.bg_select);
			senderInput.setBackgroundResource(R.drawable.bg_select);
			addMessageButton.setBackgroundResource(R.drawable.x8);
			addImageButton.setBackgroundResource(R.drawable.a8);
		}else if(AppGridFragment.hanoutType == 4){
			// Type 4 makes the sender field plain text for a name, matching the branches that skip
			// copying a number into it.
			senderInput.setInputType(InputType.TYPE_CLASS_TEXT);
			senderInput.setHint("Enter sender's name");
			mainLayout.setBackgroundColor(Color.parseColor("#dbdbdb"));
			headingLayout.setBackgroundResource(R.drawable.headingbackground_bbm);
			headingLayout2.setBackgroundResource(R.drawable.headingbackground_bbm);
			topLayout.setBackgroundResource(R.drawable.topcornerbackground_bbm);
			crackLayout.setBackgroundResource(R.drawable.topcornerbackground_bbm);
			addMessageButton.setBackgroundResource(R.drawable.x3);
			addImageButton.setBackgroundResource(R.drawable.a3);
			saveButton.setBackgroundResource(R.drawable.btn_bbm);
			saveButton.setTextColor(Color.parseColor("#ffffff"));
		}else if(AppGridFragment.hanoutType == 5){
			// Type 5 uses the wechat drawable set with white save-button text.
			mainLayout.setBackgroundColor(Color.parseColor("#EBEBEB"));
			headingLayout.setBackgroundResource(R.drawable.headingbackground_wechat);
			headingLayout2.setBackgroundResource(R.drawable.headingbackground_wechat);
			topLayout.setBackgroundResource(R.drawable.topcornerbackground_wechat);
			crackLayout.setBackgroundResource(R.drawable.topcornerbackground_wechat);
			saveButton.setBackgroundResource(R.drawable.btn_wechat);
			addMessageButton.setBackgroundResource(R.drawable.x4);
			addImageButton.setBackgroundResource(R.drawable.a4);
			saveButton.setTextColor(Color.parseColor("#ffffff"));
		}else if(AppGridFragment.hanoutType == 6){
			// Type 6 uses the yahoo drawable set with white save-button text.
			mainLayout.setBackgroundColor(Color.parseColor("#eeeeee"));
			headingLayout.setBackgroundResource(R.drawable.headingbackground_yahoo);
			headingLayout2.setBackgroundResource(R.drawable.headingbackground_yahoo);
			topLayout.setBackgroundResource(R.drawable.topcornerbackground_yahoo);
			crackLayout.setBackgroundResource(R.drawable.topcornerbackground_yahoo);
			addMessageButton.setBackgroundResource(R.drawable.x5);
			addImageButton.setBackgroundResource(R.drawable.a5);
			saveButton.setBackgroundResource(R.drawable.btn_yahoo);
			saveButton.setTextColor(Color.parseColor("#ffffff"));
		}else if(AppGridFragment.hanoutType == 7){
			// Type 7 leaves the two add buttons with their layout backgrounds; any other value
			// keeps the whole layout as inflated.
			mainLayout.setBackgroundColor(Color.parseColor("#dbdbdb"));
			headingLayout.setBackgroundResource(R.drawable.headingbackground_samsung);
			headingLayout2.setBackgroundResource(R.drawable.headingbackground_samsung);
			topLayout.setBackgroundResource(R.drawable.topcornerbackground_samsung);
			crackLayout.setBackgroundResource(R.drawable.topcornerbackground_samsung);
			saveButton.setBackgroundResource(R.drawable.btn_samsung);
			saveButton.setTextColor(Color.parseColor("#ffffff"));
		}

		// Each listener is built with this activity, through which it reaches the fields above.
		addContactButton
		.setOnClickListener(new AddContactClickListener(this));    //add contact button reference


		photoView.setOnClickListener(new PhotoClickListener(this));  //photo view reference


		secondPhotoView.setOnClickListener(new SecondPhotoClickListener(this));   //second photoview reference


		messageList.setOnItemClickListener(new MessageItemClickListener(this));  //for exposing options present on that


		addMessageButton
		.setOnClickListener(new SendMessageClickListener(this));   //sms addition


		addImageButton
		.setOnClickListener(new StartClickListener(this));  //image addition button reference


		// The save button's handler is StartCallClickListener.
		saveButton
		.setOnClickListener(new StartCallClickListener(this));
	}

}
