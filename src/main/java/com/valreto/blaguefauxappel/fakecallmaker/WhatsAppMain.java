/*
 * Activity that plays back the AppGridFragment.items script in a WhatsApp-style screen. onCreate
 * sets the contact photo and name and shows "Online". It cancels notification 0 and shows the
 * script's first message with the current time. An image picked with request code 7 and RESULT_OK
 * appears as a message from "You". The status then changes to "typing..." or "Last seen today",
 * and autoReplyTask is posted 4 seconds later. The two static helpers decode a bitmap scaled down
 * toward a requested size.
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

public class WhatsAppMain extends Activity{
	private ListView messageList;
	WhatsAppAdapter messageAdapter;
	/**
	 * Holds only the messages shown so far and backs messageAdapter; the script itself stays in
	 * AppGridFragment.items.
	 */
	List messages;
	EditText messageInput;
	Handler handler=new Handler();
	/**
	 * Milliseconds from a sent image to autoReplyTask, i.e. 4 seconds.
	 */
	long replyDelay = 4000;
	/**
	 * Index into AppGridFragment.items of the scripted message being shown; it also decides the
	 * status text after an image is sent.
	 */
	int messageIndex=0;
	ChatMessage currentMessage;
	String senderName;
	String messageText;
	ImageView profileImage;
	TextView contactNameView,onlineStatusView;
	private ImageView sendButton,attachButton;
	private String callerName = null;
    final Runnable autoReplyTask = new WhatsAppReplyTask(this);
	static boolean fileSent = false;
	/**
	 * Static, so the last picked image's URI and file path outlive this instance and any class in
	 * the package can read them.
	 */
	static Uri selectedFileUri;
	static String selectedFilePath;

	    
        @Override
        protected void onCreate(Bundle savedInstanceState) 
        { 
           super.onCreate(savedInstanceState); 
           // Must precede setContentView, or Android throws.
           requestWindowFeature(Window.FEATURE_NO_TITLE);
           setContentView(R.layout.wappc); 
           
           sendButton = ((ImageView)findViewById(R.id.btnsend));
                       messageInput=(EditText)findViewById(R.id.edittextbelow);
                       messageList=(ListView)findViewById(R.id.list_view_messages);
                       profileImage=(ImageView)findViewById(R.id.profilepic);
               contactNameView=(TextView)findViewById(R.id.contname);
               onlineStatusView=(TextView)findViewById(R.id.online);
               attachButton = (ImageView)findViewById(R.id.attach);
       		   // The path is compared with the default contactpic drawable path; on a match the
       		   // we_default drawable is shown, and any other path is loaded as a URI.
       		   if(!AppGridFragment.photoPath.equals("res/drawable-hdpi-v4/contactpic.png"))
       		   {
       			   try{
       				// A failed load is only printed, and the view keeps its layout image.
       				profileImage.setImageURI(Uri.parse(AppGridFragment.photoPath));
       			   }catch(Exception e)
       			   {
       				   e.printStackTrace();
       			   }
       		   }
       		   else
       		   {
       			   Bitmap bit = BitmapFactory.decodeResource(this.getResources(), R.drawable.we_default);
       			   profileImage.setImageBitmap(bit);
       		   }
       		   // Reads the static CustomSms.nameField, so that field must still hold a view when
       		   // this screen opens.
       		   contactNameView.setText(CustomSms.nameField.getText().toString().trim());
       		   onlineStatusView.setText("Online");
       		   NotificationManager mNotifications = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
       		   // Clears the notification with id 0 when the chat opens.
       		   mNotifications.cancel(0);
       	   	this.callerName = getIntent().getStringExtra("name");
       	   sendButton.setOnClickListener(new WhatsAppSendListener(this));
       	   attachButton.setOnClickListener(new WhatsAppAttachClickListener(this));
       		
        		messages = new ArrayList();
        		messageAdapter=new WhatsAppAdapter(this,this,messages);
        		messageList.setAdapter(messageAdapter);
        		try{
        		// With an empty script, get(0) throws and the catch swallows it, leaving the chat
        		// empty; the stored item keeps its own time because a copy is shown.
        		currentMessage=
                        (ChatMessage)AppGridFragment.items.get(messageIndex);
                		messageText=currentMessage.getMessage();
                		senderName=currentMessage.getName();
                		boolean isImage = currentMessage.isImage();
                		currentMessage=new ChatMessage(senderName,messageText,new SimpleDateFormat("hh:mm a").format(new Date()),false,isImage);
                		showMessage(currentMessage);
        		}catch(Exception d){
        			
        		}
        }
               
        final void showMessage(final ChatMessage message) {

            // Runs WhatsAppAddMessageTask on the UI thread, so handler tasks and other threads can
            // call this.
            this.runOnUiThread(new WhatsAppAddMessageTask(this, message));

        }
        public void playRingtone(){
        	try{
      	 Uri notification=RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
          Ringtone r=RingtoneManager.getRingtone(getApplicationContext(),notification);
          r.play();
        	}catch(Exception e){
        		e.printStackTrace();
        	}
        	}
        /**
         * Returns the decode step as the ratio of the image's shorter side to its requested size,
         * rounded. For a 4000x3000 image at 800x600, width > height, so round(3000 / 600) = 5. For
         * 1000x2000 at 500x500, round(1000 / 500) = 2. An image within both limits gives 1. The
         * decoder may round the step down to a power of two.
         */
        public static int calculateInSampleSize(
                BitmapFactory.Options options, int reqWidth, int reqHeight) {
            // Raw height and width of image
            final int height = options.outHeight;
            final int width = options.outWidth;
            int inSampleSize = 1;

            if (height > reqHeight || width > reqWidth) {
    		        if (width > height) {
    		            inSampleSize = Math.round((float) height / (float) reqHeight);
    		        } else {
    		            inSampleSize = Math.round((float) width / (float) reqWidth);
    		        }
   		    }

            return inSampleSize;
        }

        public static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {

            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth
            // and outHeight, so no pixels are loaded yet.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);

            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            // The second pass loads pixels at 1/inSampleSize per side. An unreadable file leaves
            // both sizes at -1, so the step stays 1 and this returns null.
            return BitmapFactory.decodeFile(filePath, options);
        }
          
          @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            
        	try{
        	super.onActivityResult(requestCode, resultCode, data);

       	    // A cancelled or failed pick returns another result code and changes nothing.
       	    if (resultCode == RESULT_OK){
       	if (requestCode == 7) {  
       		 selectedFileUri = data.getData();                        
        	       
        	  String[] projection = {MediaStore.Images.Media.DATA};

        	  // The MediaStore DATA column turns the content URI into a file path; the finally
        	  // closes the cursor even if reading throws.
        	  Cursor cursor = 
        	           getContentResolver().query(selectedFileUri, projection, null, null, null);
        	       try {
        	       	cursor.moveToFirst();

        	       	int columnIndex = cursor.getColumnIndex(projection[0]);
        	       	selectedFilePath = cursor.getString(columnIndex);
        	       } finally {
        	       	cursor.close();
        	       }
        	   
        	    // The picked file's path becomes the message text, with both flags true.
        	    currentMessage=new ChatMessage("You",selectedFilePath,new SimpleDateFormat("hh:mm a").format(new Date()),true,true);
        	       showMessage(currentMessage);
        	   	                    
        	    // With 3 scripted messages and messageIndex 2, 2 + 1 >= 3, so no reply remains and
        	    // the status reads "Last seen today 09:05 PM"; with messageIndex 0 it reads
        	    // "typing...".
        	    if (messageIndex + 1 >= AppGridFragment.items.size()) {
				   onlineStatusView.setText("Last seen today " + new SimpleDateFormat("hh:mm a").format(new Date()));
				}else{
				   onlineStatusView.setText("typing...");
				}
        			messageInput.setText(null);
        			// Each image sent posts another run of autoReplyTask, so several quick picks
        			// queue several replies.
        			handler.postDelayed(autoReplyTask,replyDelay);

             }
       	}
       	    }catch(Exception e){
        		
        	}
        	}
          
          @Override 
          public void onBackPressed() {

              AlertDialog.Builder builder = new AlertDialog.Builder(this);
              builder.setTitle("Exit");
              builder.setMessage("Do you want to exit?");
              builder.setPositiveButton("Yes", new WhatsAppExitListener(this));
              // A null listener means "No" only closes the dialog.
              builder.setNegativeButton("No", null);
              builder.show();

          }

    }
