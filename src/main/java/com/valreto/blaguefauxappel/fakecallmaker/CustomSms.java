/*
 * Runs a screen for composing a chat: a contact name, number and picture plus a list of text and
 * image messages, styled by a theme chosen from AppGridFragment.smsType. State is shared through
 * static fields of AppGridFragment (items, photoPath, photoBitmap, photoSource, contactName,
 * contactNumber) and through this class's static EditText fields. onCreate looks up the views,
 * optionally reloads a saved entry from FakeCallDbHelper, then hands clicks to separate listener
 * classes. Gallery, crop and contact pickers report back through onActivityResult, keyed by
 * request codes 2, 3, 5 and 6. The notify methods post a notification built from the name field
 * and the entry at index 0 of AppGridFragment.items, and each opens a different activity when
 * tapped.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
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
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;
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
 * Listener classes receive this activity in their constructors and call back into its public
 * methods, such as addMessage, pickImage and the show menus.
 */
public class CustomSms extends Activity {
	FakeCallDbHelper dbHelper;
	/**
	 * onCreate fills this with an empty list, but the adapter is built over AppGridFragment.items,
	 * so that shared list is what the ListView shows.
	 */
	List messages;
	ChatMessageAdapter messageAdapter;
	Button addButton, addImageButton, saveButton,addContactButton;
	ListView smsListView;
	/**
	 * Being static, these fields are reachable without an instance. The notify methods read
	 * nameField for their title or text. Each onCreate overwrites them with the new views.
	 */
	static EditText messageField;
	static EditText nameField,numberField;
	Spinner spinner;
	ImageView imageView;
	Cursor savedCursor;
	static int selectedPosition;
	static String selectedName;
	Handler handler = new Handler();
	  final Runnable refreshTask = new RefreshTask(this);
	long notifyDelay;
	/**
	 * Holds the most recent ChatMessage built here, from a loaded entry or a picked picture,
	 * before it is passed to addMessage.
	 */
	ChatMessage lastMessage;
	/*****ads*******************/
	AdView adView;
	
	/**
	 * Request code for the contact picker; onActivityResult matches it to read the name, number
	 * and photo URI.
	 */
	static int contactRequestCode=5;
	RelativeLayout headingLayout,headingLayout1,mainLayout,topLayout,crackLayout;
	
	
			
			/**
			 * runOnUiThread runs the task at once when called on the UI thread and otherwise
			 * queues it, so callers on any thread can add a message; the list change itself
			 * happens inside CustomSmsAddMessageTask.
			 */
			void addMessage(ChatMessage message){
				CustomSmsAddMessageTask messageTask=new CustomSmsAddMessageTask(this,message);
				runOnUiThread(messageTask);
			}
			
			
	 /**
	  * Posts a notification titled with the trimmed name field. An image message shows "Sent you a
	  * photo"; any other message shows its text. FLAG_ONE_SHOT lets the tap intent to TeleMain
	  * fire once, and FLAG_UPDATE_CURRENT refreshes an existing PendingIntent that has the same
	  * request code 0.
	  */
	 public void notifyTele(){
			Uri notfisound=RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			PendingIntent contentIntent=PendingIntent.getActivity(this,0, new Intent(this,TeleMain.class), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
						try{
							// When the shared list is empty, get(0) throws, the catch swallows the
							// exception, and no notification is posted.
							ChatMessage lastmsgchk=(ChatMessage) AppGridFragment.items.get(0) ;
							if(!lastmsgchk.equals(null)){
								if(lastmsgchk.isImage()){
									NotificationCompat.Builder mbuild=new NotificationCompat.Builder(this).setSmallIcon(R.drawable.notitele).setContentTitle(nameField.getText().toString().trim()).setContentText("Sent you a photo").setSound(notfisound);

									mbuild.setContentIntent(contentIntent);

									NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

									// Every notify method here uses id 0, so each new notification
									// replaces the one shown before instead of stacking.
									notificationManager.notify(0, mbuild.build());
								}else
								{
									NotificationCompat.Builder mbuild=new NotificationCompat.Builder(this).setSmallIcon(R.drawable.notitele).setContentTitle(nameField.getText().toString().trim()).setContentText(lastmsgchk.getMessage()).setSound(notfisound);

									mbuild.setContentIntent(contentIntent);

									NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

									notificationManager.notify(0, mbuild.build());
								}
							}
						}
						catch(Exception e){
							
						}

			   }
	 
	 
	 /**
	  * Same flow as notifyTele, with the msgnot icon and AndroidSMSMain as the tap target.
	  */
	 public void notifyAndroidSms(){
			Uri notfisound=RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			PendingIntent contentIntent=PendingIntent.getActivity(this,0, new Intent(this,AndroidSMSMain.class), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

						try{
							// An empty list throws on get(0) and ends silently in the catch.
							ChatMessage newmsg=(ChatMessage) AppGridFragment.items.get(0);
							// As in the other notify methods, a picture shows as "Image" rather than
							// its file path.
							NotificationCompat.Builder mbuild=new NotificationCompat.Builder(this).setSmallIcon(R.drawable.msgnot).setContentTitle(nameField.getText().toString().trim()).setContentText(newmsg.isImage() ? "Image" : newmsg.getMessage()).setSound(notfisound);

							mbuild.setContentIntent(contentIntent);

							NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

							notificationManager.notify(0, mbuild.build());

						}
						catch(Exception e){
							
						}

			   }

	 /**
	  * An image message shows "Image" with no large icon. A text message also gets the whatlarge
	  * drawable as its large icon. Tapping opens WhatsAppMain.
	  */
	 public void notifyWhatsApp(){
			Uri notfisound=RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			PendingIntent contentIntent=PendingIntent.getActivity(this,0, new Intent(this,WhatsAppMain.class), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
						
						try{
							ChatMessage newmsg =(ChatMessage) AppGridFragment.items.get(0);
							if(!newmsg.equals(null)){
								if(newmsg.isImage()){
									NotificationCompat.Builder mbuild=new NotificationCompat.Builder(this).setSmallIcon(R.drawable.notifiwhats).setContentTitle(nameField.getText().toString().trim()).setContentText("Image").setSound(notfisound);
									
									mbuild.setContentIntent(contentIntent);

									NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

									notificationManager.notify(0, mbuild.build());
								}else
								{
									NotificationCompat.Builder mbuild=new NotificationCompat.Builder(this).setSmallIcon(R.drawable.notifiwhats).setContentTitle(nameField.getText().toString().trim()).setContentText(newmsg.getMessage()).setSound(notfisound);

									mbuild.setContentIntent(contentIntent);
									// decodeResource builds a new bitmap on each call; here that
									// happens only for text messages.
									Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.whatlarge);
									mbuild.setLargeIcon(bitmap);
									NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

									notificationManager.notify(0, mbuild.build());
								}
							}
						}
						catch(Exception e){
							
						}

			   }

	 /**
	  * Both branches set the hike drawable as the large icon and differ only in the content text.
	  * Tapping opens HikeAct.
	  */
	 public void notifyHike(){
			Uri notfisound=RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			PendingIntent contentIntent=PendingIntent.getActivity(this,0, new Intent(this,HikeAct.class), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
			
						try{
							ChatMessage newmsg=(ChatMessage) AppGridFragment.items.get(0);
							if(!newmsg.equals(null)){
								if(newmsg.isImage()){

									NotificationCompat.Builder mbuild=new NotificationCompat.Builder(this).setSmallIcon(R.drawable.hikesmall).setContentTitle(nameField.getText().toString().trim()).setContentText("Image").setSound(notfisound);

									mbuild.setContentIntent(contentIntent);
									Bitmap bitmap=BitmapFactory.decodeResource(getResources(), R.drawable.hike);
									mbuild.setLargeIcon(bitmap);
									NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

									notificationManager.notify(0, mbuild.build());
								}else{
									NotificationCompat.Builder mbuild=new NotificationCompat.Builder(this).setSmallIcon(R.drawable.hikesmall).setContentTitle(nameField.getText().toString().trim()).setContentText(newmsg.getMessage()).setSound(notfisound);

									mbuild.setContentIntent(contentIntent);
									Bitmap bitmap=BitmapFactory.decodeResource(getResources(), R.drawable.hike);
									mbuild.setLargeIcon(bitmap);
									NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

									notificationManager.notify(0, mbuild.build());

								}
							}
						}
						catch(Exception e){
							
						}

			   }

	 
	 
	 /**
	  * Chooses the large icon before building the notification. It loads the shared photoPath
	  * unless that equals the default marker string, in which case it uses msg_default. The "Like"
	  * action fires the same PendingIntent as a tap on the notification.
	  */
	 public void notifyMessenger(){
			Uri notfisound=RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			Bitmap bitmap=null;
			if(!AppGridFragment.photoPath.equals("res/drawable-hdpi-v4/contactpic.png")){
				try {
					
					 File f=new File(AppGridFragment.photoPath);
					 // decodeFile handles a plain file path, such as one saved by the crop branch.
					 // It returns null for a content URI string like a contact PHOTO_URI, which
					 // the MediaStore call then opens through the content resolver. If both fail,
					 // bitmap stays null and the notification has no large icon.
					 bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
					 if(bitmap==null){
					
					 bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Uri.parse(AppGridFragment.photoPath));
					 }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
			bitmap=BitmapFactory.decodeResource(getResources(), R.drawable.msg_default);
			}
			PendingIntent contentIntent=PendingIntent.getActivity(this,0, new Intent(this,MessengerAct.class), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

						try{
							ChatMessage latest=(ChatMessage) AppGridFragment.items.get(0);
							if(!latest.equals(null)){
								if(latest.isImage()){
									NotificationCompat.Builder mbuild=new NotificationCompat.Builder(this).setSmallIcon(R.drawable.messegesmall).setContentTitle(nameField.getText().toString().trim())
											.setContentText("Image").setSound(notfisound).addAction(R.drawable.mlike, "Like", contentIntent);

									mbuild.setContentIntent(contentIntent);
									mbuild.setLargeIcon(bitmap);
									NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

									notificationManager.notify(0, mbuild.build());

								}else{
									NotificationCompat.Builder mbuild=new NotificationCompat.Builder(this).setSmallIcon(R.drawable.messegesmall).setContentTitle(nameField.getText().toString().trim())
											.setContentText(latest.getMessage()).setSound(notfisound).addAction(R.drawable.mlike, "Like", contentIntent);

									mbuild.setContentIntent(contentIntent);
									mbuild.setLargeIcon(bitmap);
									NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

									notificationManager.notify(0, mbuild.build());

								}
							}
						}
						catch(Exception e){
							
						}

			   }

	 
	 /**
	  * Uses a fixed title and puts the name into the text. With name field "A" and message "hi",
	  * the text is "A : hi"; for an image it is "A sent a photo".
	  */
	 public void notifyLine(){
			Uri notfisound=RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			Bitmap bitmap=null;
			if(!AppGridFragment.photoPath.equals("res/drawable-hdpi-v4/contactpic.png")){
				try {
					
					 File f=new File(AppGridFragment.photoPath);
					 bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
					 if(bitmap==null){
					
					 bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Uri.parse(AppGridFragment.photoPath));
					 }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
			// Same photo lookup as notifyMessenger, with line_default as the fallback.
			bitmap=BitmapFactory.decodeResource(getResources(), R.drawable.line_default);
			}
			PendingIntent contentIntent=PendingIntent.getActivity(this,0, new Intent(this,LineAct.class), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

						try{
							ChatMessage latest=(ChatMessage) AppGridFragment.items.get(0);
							if(!latest.equals(null)){
								if(latest.isImage()){
									NotificationCompat.Builder mbuild=new NotificationCompat.Builder(this).setSmallIcon(R.drawable.linesmall).setContentTitle("LINE")
											.setContentText(nameField.getText().toString().trim()+" sent a photo").setSound(notfisound);

									mbuild.setContentIntent(contentIntent);
									mbuild.setLargeIcon(bitmap);
									NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

									notificationManager.notify(0, mbuild.build());

								}else{
									NotificationCompat.Builder mbuild=new NotificationCompat.Builder(this).setSmallIcon(R.drawable.linesmall).setContentTitle("LINE")
											.setContentText(nameField.getText().toString().trim()+" : "+latest.getMessage()).setSound(notfisound);

									mbuild.setContentIntent(contentIntent);
									mbuild.setLargeIcon(bitmap);
									NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

									notificationManager.notify(0, mbuild.build());

								}
							}
						}
						catch(Exception e){
							
						}

			   }

	 
			/**
			 * Prefills the dialog's field with currentText, so that field must be set before the
			 * call. Because the dialog is not cancelable, back presses and outside touches leave
			 * it open. Only OK, handled by CustomSmsEditMessageListener with the field, or Cancel
			 * close it.
			 */
			public void showEditDialog(){
				LayoutInflater layoutInflater=LayoutInflater.from(this);
				View promptView=layoutInflater.inflate(R.layout.dialog, null);
				AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(this);
				alertDialogBuilder.setView(promptView);
				EditText editText=(EditText) promptView.findViewById(R.id.editTextDialogUserInput);
				editText.setText(currentText);
				alertDialogBuilder.setCancelable(false)
				.setPositiveButton("OK", new CustomSmsEditMessageListener(this,editText))
				.setNegativeButton("Cancel",
				  new CancelClickListener(this));

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();
			}
			
			/**
			 * ModifyListener receives both this activity and the item array, so it can map the
			 * clicked index back to a label.
			 */
			public void showModifyMenu(){
				
			final CharSequence[] items = { "Edit Message", "Remove", "Remove all","Cancel"};
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Modify Msg");
			builder.setItems(items, new ModifyListener(this,items));
				builder.show();

			}
			
			/**
			 * Same menu without "Edit Message", so the indices shift by one: "Remove" is index 0
			 * here but index 1 in showModifyMenu.
			 */
			public void showShortModifyMenu(){
				final CharSequence[] items = {"Remove", "Remove all","Cancel"};
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Modify Msg");
				builder.setItems(items, new ShortModifyListener(this,items));
					builder.show();

				}
			

				/**
				 * Only RESULT_OK results are handled, so a cancelled picker changes nothing. Code
				 * 2 is a gallery pick for the contact photo, and 6 is a gallery pick for an image
				 * message. cropRequest marks the cropped photo, and contactRequestCode marks a
				 * picked contact.
				 */
				@Override
				protected void onActivityResult(int requestCode, int resultCode, Intent result) {
					
					super.onActivityResult(requestCode, resultCode, result);
					if(resultCode==RESULT_OK){
						
						if(requestCode==2){
							
							// photoSource records which request code last changed the contact.
							AppGridFragment.photoSource=requestCode;
							Uri selectedImageUri=result.getData();
							String[] filePathColumn = { MediaStore.Images.Media.DATA };
							Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
							try {
								cursor.moveToFirst();
								imagePath=cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
							} catch (Exception e) {
								// without a file path the crop below still works from the URI
							} finally {
								if (cursor != null)
									cursor.close();
							}
							// The cropped result comes back under request code 3 and is handled by
							// the cropRequest branch below.
							cropImage(selectedImageUri);
							
						}
						
						else if(requestCode==6){
								// Result of pickImage: the picture's file path becomes the text of
								// a new image message.
								Uri selectedImageUri=result.getData();
								String[] filePathColumn = { MediaStore.Images.Media.DATA };
								// Get the cursor
								Cursor cursor = getContentResolver().query(selectedImageUri,
										filePathColumn, null, null, null);
								// Move to first row
								String imgDecodableString;
								try {
									cursor.moveToFirst();
									int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
									imgDecodableString = cursor.getString(columnIndex);
								} catch (Exception e) {
									// no cursor, no row or no path column: there is no picture to add
									return;
								} finally {
									if (cursor != null)
										cursor.close();
								}
								
								 // The time is the current clock in 12-hour form, for example
								 // "03:07 PM". The last flag, true, is the same flag onCreate sets
								 // for stored paths that it treats as images.
								 lastMessage=new ChatMessage(nameField.getText().toString().trim(), imgDecodableString, new SimpleDateFormat("hh:mm a").format(new Date()), false, true);
								addMessage(lastMessage);
								// setText(null) empties the message field.
								messageField.setText(null);
						
						}
						
						// This is a separate if, not an else-if. Once cropImage has run,
						// cropRequest is 3, so this branch matches the crop activity's reply.
						if(requestCode==cropRequest){
							AppGridFragment.photoSource=requestCode;
							try{
								Bundle extras=result.getExtras();
								// The crop intent asked for return-data, so the bitmap arrives in
								// the "data" extra. A null extras bundle throws here, which skips
								// the save, and photoBitmap keeps its previous value for the view
								// below.
								AppGridFragment.photoBitmap=(Bitmap) extras.getParcelable("data");
								// The name is "picture_" plus eight date digits, "T", six time
								// digits and ".jpg", so it changes every second.
								String timeStamp = new SimpleDateFormat("yyyyMMdd'T'HHmmss")
										.format(new Date());
								String imageFileName = "picture_" + timeStamp + ".jpg";
								String storagePath = Environment.getExternalStorageDirectory().toString();
								File mylocalpath = new File(storagePath + "/FakeChat/Media/profilepics");
								// mkdirs creates FakeChat/Media/profilepics under external storage
								// when it is missing and does nothing when it exists.
								mylocalpath.mkdirs();
								File mypath = new File(mylocalpath, imageFileName);
								// Two crops within the same second produce the same name; the
								// older file is deleted first.
								if (mypath.exists())
									mypath.delete();
								// The stream is closed even when the write fails.
								try (FileOutputStream fos = new FileOutputStream(mypath)) {
									// JPEG at quality 90 out of 100.
									AppGridFragment.photoBitmap.compress(
											Bitmap.CompressFormat.JPEG, 90, fos);
									fos.flush();
								} catch (Exception e) {
									e.printStackTrace();
								}
								// photoPath now holds a plain file path, which notifyMessenger and
								// notifyLine can open with decodeFile.
								AppGridFragment.photoPath=mypath.getPath();
								
							}catch(Exception e){
								e.printStackTrace();
							}
							
							imageView.setImageBitmap(AppGridFragment.photoBitmap);
						
						}
						
					
						// Contact picker result. Each row overwrites the name, number and photo
						// fields, so the last row wins.
						if(requestCode==contactRequestCode){
							AppGridFragment.photoSource=requestCode;
							// Any exception, such as a column the returned URI doesn't expose, is
							// swallowed and leaves the fields as they were set so far.
							try{
							Uri contactData=result.getData();
							Cursor cursor=	getContentResolver().query(contactData, null, null, null, null);
							if(cursor.getCount()>0){
								while(cursor.moveToNext()){
									String name=cursor.getString(cursor.getColumnIndex(Contacts.DISPLAY_NAME));
									String phoneNumber=cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
									// PHOTO_URI is null for a contact without a photo. In that
									// case the default drawable is shown and photoPath is set from
									// that resource.
									AppGridFragment.photoPath=cursor.getString(cursor.getColumnIndex(Contacts.PHOTO_URI));
									nameField.setText(name);
									numberField.setText(phoneNumber);
									if(AppGridFragment.photoPath!=null){
										imageView.setImageURI(Uri.parse(AppGridFragment.photoPath));
										
									}
									else{
										imageView.setImageResource(R.drawable.contactpic);
										AppGridFragment.photoPath=getResources().getString(R.drawable.contactpic);
									}
								}
							}
							cursor.close();
								
							}catch(Exception e){
								
							}
							
						}
						
					}
				}
				
				
				/**
				 * Asks before leaving. ExitClickListener handles "Yes", and "No" has a null
				 * listener, so it only dismisses the dialog. The default back behaviour is not
				 * called here.
				 */
				@Override
				public void onBackPressed() {
					AlertDialog.Builder builder=new AlertDialog.Builder(this);
					builder.setTitle("Exit");
					builder.setMessage("Do you want to exit?");
					builder.setPositiveButton("Yes", new ExitClickListener(this));
					builder.setNegativeButton("No", null);
					builder.show();
					
				}
				
				
			 /**
			  * currentText prefills the box in showEditDialog. cropRequest stays 0 until cropImage
			  * sets it to 3. imagePath holds the file path of the last gallery photo picked for
			  * the contact.
			  */
			 String currentText;
			 int cropRequest;
			 String imagePath;
			/**
			 * Views are looked up before the saved entry is applied to them, and the adapter is
			 * bound to AppGridFragment.items before messages are loaded into that list.
			 */
			@Override
			public void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				setContentView(R.layout.smsmain);
				messages = new ArrayList();
			    dbHelper=new FakeCallDbHelper(getApplicationContext());
				saveButton = (Button) findViewById(R.id.save);
				addButton = (Button) findViewById(R.id.add);
				smsListView = (ListView) findViewById(R.id.smslist);
				headingLayout=(RelativeLayout) findViewById(R.id.headingLayout);
				headingLayout1=(RelativeLayout) findViewById(R.id.headingLayout1);
				mainLayout=(RelativeLayout) findViewById(R.id.main);
				topLayout=(RelativeLayout) findViewById(R.id.relt1);
				crackLayout=(RelativeLayout)findViewById(R.id.cracklay);
				messageField = (EditText) findViewById(R.id.msg);
				nameField=(EditText)findViewById(R.id.et1);
				numberField=(EditText)findViewById(R.id.et2);
				imageView=(ImageView)findViewById(R.id.imgview);
				addContactButton=(Button)findViewById(R.id.addcontact);
				spinner=(Spinner)findViewById(R.id.fspinner);
				addImageButton=(Button)findViewById(R.id.add1);
				imageView.setImageResource(R.drawable.contactpic);
				// The adapter wraps the shared list directly, so changes made elsewhere to
				// AppGridFragment.items show up once the adapter is notified.
				messageAdapter = new ChatMessageAdapter(getApplicationContext(), AppGridFragment.items);
				smsListView.setAdapter(messageAdapter);
				
				/*****load the saved entry passed in the "position" extra*****/
				try{
					// The "position" extra is used as a name for the lookup. With no extras,
					// getExtras() returns null and the call throws. The catch below then sets the
					// default picture and its marker path, which is how a new entry starts.
					String msgConNamepos=getIntent().getExtras().getString("position");
					savedCursor=dbHelper.queryFakeCallByName(msgConNamepos);
					// Columns as used here: 1 name, 2 number, 3 photo path, 5 messages, 6 spinner
					// index.
					if(savedCursor.getCount()!=0){
					AppGridFragment.contactName=savedCursor.getString(1);
					AppGridFragment.contactNumber=savedCursor.getString(2);
					nameField.setText(savedCursor.getString(1));
					numberField.setText(savedCursor.getString(2));
					// The marker string stands for the default picture; any other value is handed
					// to setImageURI as a URI or path.
					if(savedCursor.getString(3).equals("res/drawable-hdpi-v4/contactpic.png")){
						imageView.setImageResource(R.drawable.contactpic);
						AppGridFragment.photoPath=savedCursor.getString(3);
					}else{
		
						imageView.setImageURI(Uri.parse(savedCursor.getString(3)));
						AppGridFragment.photoPath=savedCursor.getString(3);
					}
					//add msgs from db to arraylist
					String msgs[]=savedCursor.getString(5).split(",");
					// Cleared first so that reopening doesn't append to whatever the shared list
					// still holds.
					AppGridFragment.items.clear();
					for(int i=0;i<msgs.length;i++){
						// The path prefix is the only image test. Times are not stored, so every
						// loaded message gets the current time.
						if(msgs[i].startsWith("/storage/emulated/0")){
							lastMessage=new ChatMessage(savedCursor.getString(1), msgs[i], new SimpleDateFormat("hh:mm a").format(new Date()), false, true);
						}else{
						 lastMessage=new ChatMessage(savedCursor.getString(1), msgs[i], new SimpleDateFormat("hh:mm a").format(new Date()), false, false);
						}
						addMessage(lastMessage);
					
					}
					// A fresh adapter over the same list makes the ListView rebind and show the
					// loaded messages.
					messageAdapter = new ChatMessageAdapter(getApplicationContext(), AppGridFragment.items);
					smsListView.setAdapter(messageAdapter);
					
					// Restores the spinner choice saved with the entry.
					spinner.setSelection(savedCursor.getInt(6));
					
				}
				savedCursor.close();
				
				}
				catch(Exception e){
					// Reached when the extra is missing or anything above throws. The picture
					// falls back to the default, and photoPath falls back to the marker string
					// that the notify methods and the load step compare against.
					imageView.setImageResource(R.drawable.contactpic);
					AppGridFragment.photoPath="res/drawable-hdpi-v4/contactpic.png";
				}
				
				
				// Ad loading failures are ignored, so the screen still opens.
				try{
					adView = (AdView) this.findViewById(R.id.adView);
					AdRequest adRequest=new AdRequest.Builder().build();

					adView.loadAd(adRequest);

				}catch(Exception e){
					
				}
				
				// Hides the "top" view when FirstActivity.adsReady is false.
				try{
					View top=findViewById(R.id.top);
					if(!FirstActivity.adsReady){
						top.setVisibility(View.GONE);
					}
				}catch(Exception e){
					
				}
				
				
				// smsType values 1, 2, 3, 4 and 6 each set the layout backgrounds and the button
				// images; any other value keeps the layout's own look. Type 6 also makes the save
				// button text white.
				if(AppGridFragment.smsType==1){
					mainLayout.setBackgroundColor(Color.parseColor("#e8e3d8"));
					headingLayout.setBackgroundResource(R.drawable.headingbackground_hike);
					headingLayout1.setBackgroundResource(R.drawable.headingbackground_hike);
					topLayout.setBackgroundResource(R.drawable.topcornerbackground_hike);
					crackLayout.setBackgroundResource(R.drawable.topcornerbackground_hike);
					addButton.setBackgroundResource(R.drawable.x7);
					addImageButton.setBackgroundResource(R.drawable.a7);
					saveButton.setBackgroundResource(R.drawable.btn_hike);
					
					}else if(AppGridFragment.smsType==2){
						mainLayout.setBackgroundColor(Color.parseColor("#ffffff"));
						headingLayout.setBackgroundResource(R.drawable.headingbackground_messanger);
						headingLayout1.setBackgroundResource(R.drawable.headingbackground_messanger);
						topLayout.setBackgroundResource(R.drawable.topcornerbackground_messanger);
						crackLayout.setBackgroundResource(R.drawable.topcornerbackground_messanger);
						addButton.setBackgroundResource(R.drawable.x6);
						addImageButton.setBackgroundResource(R.drawable.a6);
						saveButton.setBackgroundResource(R.drawable.btn_messanger);
						
						}else if(AppGridFragment.smsType==3){
							mainLayout.setBackgroundResource(R.drawable.linebg);
							headingLayout.setBackgroundResource(R.drawable.headingbackground_line);
							headingLayout1.setBackgroundResource(R.drawable.headingbackground_line);
							topLayout.setBackgroundResource(R.drawable.topcornerbackground_line);
							crackLayout.setBackgroundResource(R.drawable.topcornerbackground_line);
							addButton.setBackgroundResource(R.drawable.x9);
							addImageButton.setBackgroundResource(R.drawable.a9);
							saveButton.setBackgroundResource(R.drawable.btn_line);
							
							}else if(AppGridFragment.smsType==4){
								mainLayout.setBackgroundResource(R.drawable.bgwechat);
								headingLayout.setBackgroundResource(R.drawable.headingbackground_telegram);
								headingLayout1.setBackgroundResource(R.drawable.headingbackground_telegram);
								topLayout.setBackgroundResource(R.drawable.topcornerbackground_telegram);
								crackLayout.setBackgroundResource(R.drawable.topcornerbackground_telegram);
								addButton.setBackgroundResource(R.drawable.x2);
								addImageButton.setBackgroundResource(R.drawable.a2);
								saveButton.setBackgroundResource(R.drawable.btn_line);
								
								}else if(AppGridFragment.smsType==6){
									mainLayout.setBackgroundResource(R.drawable.whatsbg);
									headingLayout.setBackgroundResource(R.drawable.headingbackground_whatsapp);
									headingLayout1.setBackgroundResource(R.drawable.headingbackground_whatsapp);
									topLayout.setBackgroundResource(R.drawable.topcornerbackground_whatsapp);
									crackLayout.setBackgroundResource(R.drawable.topcornerbackground_whatsapp);
									addButton.setBackgroundResource(R.drawable.x1);
									addImageButton.setBackgroundResource(R.drawable.a1);
									saveButton.setBackgroundResource(R.drawable.btn_whatsapp);
									saveButton.setTextColor(Color.parseColor("#ffffff"));
									}		
				
				
			/**for pick contact button*/		
				addContactButton.setOnClickListener(new ContactPickListener(this));
				
			/**for pick image****************************/
				imageView.setOnClickListener(new ImagePickListener(this));
				
			
				// Item clicks go to CustomSmsItemClickListener, which receives this activity.
				smsListView.setOnItemClickListener(new CustomSmsItemClickListener(this));
		
		
		addButton.setOnClickListener(new CustomSmsSaveClickListener(this));
		addImageButton.setOnClickListener(new CustomSmsValidateClickListener(this));
		saveButton.setOnClickListener(new CustomSmsInsertClickListener(this));
			}
			
		
		/**
		 * Sets cropRequest to 3 before launching so onActivityResult can recognise the reply. The
		 * intent asks for a square 1:1 crop scaled to 128 by 128, with the bitmap returned in the
		 * result's extras. If no activity handles the crop action, the exception is caught and the
		 * photo stays as it was, although photoSource has already been set to 2.
		 */
		private void cropImage(Uri selectedImageUri) {
			cropRequest=3;
			try{
				Intent cropIntent=new Intent("com.android.camera.action.CROP");
				cropIntent.setDataAndType(selectedImageUri, "image/*");
				cropIntent.putExtra("crop", "true");
				cropIntent.putExtra("aspectX", 1);
				cropIntent.putExtra("aspectY", 1);
				cropIntent.putExtra("outputX", 128);
				cropIntent.putExtra("outputY",128);
				cropIntent.putExtra("return-data", true);
				startActivityForResult(cropIntent, cropRequest);
				
			}catch(ActivityNotFoundException anfe){
						 
					}
		}
			final void pickImage() {
				
				// Request code 6 sends the chosen picture to the image-message branch of
				// onActivityResult.
				startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),6);
				
			}
}
