/*
 * Builds a prank incoming call: a setup form collects a caller name, number, photo and options,
 * then full-screen overlay windows imitate a ringing call and an answered call. onCreate fills the
 * form either from the stored record at Listviewimage.selectedIndex or blank, and copies the
 * trimmed name and number into static fields that both overlays read. Photos come from the camera,
 * the gallery or a picked contact through onActivityResult, which stores the request code in
 * photoSource. The overlays use that code to choose between the cropped bitmap, the contact photo
 * URI and the stored record's photo path.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Profilecustom extends Activity implements MediaPlayer.OnErrorListener {
    /**
     * Last photo from a crop result or a picked contact. Being static, it is shared by every
     * instance, and the overlays show it when photoSource is 3.
     */
    static Bitmap photoBitmap;
    /**
     * callerName and callerNumber are set from the trimmed form fields at the end of onCreate.
     * contactPhotoUri comes from a picked contact and is used when photoSource is 5.
     */
    static String callerName, callerNumber, contactPhotoUri;
    static String photoPath;
    /**
     * Read from preference "pos1": 1 and 2 select the alternate button sets of the incoming-call
     * overlay, and any other value selects the default set.
     */
    int callMode;
    TextView callNameText, callNumberText, timeText, popupNameText, popupNumberText;
    private AudioManager audioManager;
    static EditText nameField, numberField;
    String recordPath;
    RelativeLayout recordLayout, vibrateLayout, paramsLayout;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Request code for the contact picker, matched in onActivityResult and, through photoSource,
     * in both overlays as the value 5.
     */
    static int PICK_CONTACT_REQUEST = 5;
    /**
     * Cursor over all call records. showIncomingCall and playRecording reopen it, closing the
     * previous one first, and onDestroy closes it.
     */
    Cursor contactCursor;
    static CheckBox vibrateCheck, recordCheck;
    /**
     * Request code of the most recent activity result. It is set before the result code is
     * checked, so a cancelled pick also changes it.
     */
    static int photoSource;
    Vibrator vibrator;
    MediaPlayer ringPlayer, recordPlayer;
    Spinner delaySpinner;
    ImageView photoView, popupPhotoView;
    Handler handler = new Handler();
    /**
     * The overlays compare photoSource against this value, 3, to decide whether to show
     * photoBitmap.
     */
    final int CROP_REQUEST = 3;
    /**
     * Of these, callStartTime is set by showAnswerScreen and is the origin that callTimerTask
     * measures from.
     */
    long elapsedTime = 0, pausedDuration = 0, totalTime = 0, callStartTime = 0, callDelay = 0;
    /**
     * Photo path or URI for the current profile. It starts as the marker "mahi", the same value
     * that onCreate treats as no photo when it shows the default picture.
     */
    String selectedPhoto = "mahi";
    Button saveButton, recordButton, vibrateButton, paramsButton, addContactButton;
    Button answerButton, stopButton, answerButton1, stopButton1;
    Button answerButton2, stopButton2, settingsButton;
    File tempPhotoFile;
    String photoFilePath, pickedImagePath;
    boolean overlayShown = false, vibrating = false;

    FakeCallDbHelper contactDb;
    final Handler mainHandler = new Handler();
    final Handler chronoHandler = new Handler();
    AdView adView;
    private InterstitialAd interstitialAd;

    /**
     * Asks a crop activity for a 1:1 crop scaled to 128 by 128 pixels and returned inline
     * ("return-data"). onActivityResult then reads it from the "data" extra under CROP_REQUEST. If
     * no activity handles the crop action, the exception is swallowed and nothing happens.
     */
    private void cropPhoto(Uri photoUri) {
        try {
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(photoUri, "image/*");
            cropIntent.putExtra("crop", "true");
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            cropIntent.putExtra("outputX", 128);
            cropIntent.putExtra("outputY", 128);
            cropIntent.putExtra("return-data", true);
            startActivityForResult(cropIntent, CROP_REQUEST);
        } catch (ActivityNotFoundException anfe) {
        }
    }

    /**
     * Offers three choices, matched by comparing the chosen label with the array entries. The
     * camera writes to temp.jpg on external storage under request 1, the gallery picker uses
     * request 2, and Cancel only dismisses. Both image results go on to cropPhoto in
     * onActivityResult.
     */
    final void showPhotoDialog() {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery",
                "Cancel"};

        AlertDialog.Builder photoBuilder = new AlertDialog.Builder(this);
        photoBuilder.setTitle("Add Photo!");
        photoBuilder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals(items[0])) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile));
                    startActivityForResult(takePictureIntent, 1);
                } else if (items[item].equals(items[1])) {

                    Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    startActivityForResult(intent, 2);
                } else if (items[item].equals(items[2])) {
                    dialog.dismiss();
                }
            }
        });
        photoBuilder.show();
    }

    /**
     * Adds a full-screen overlay from R.layout.main through the application's window manager and
     * fills it with the caller name, number and photo. It then starts the default ringtone and, if
     * the vibrate box is checked, vibration. The window is not focusable, is not touch-modal, and
     * is pinned to the top by its gravity.
     */
    public void showIncomingCall() {

        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(

                WindowManager.LayoutParams.MATCH_PARENT,

                WindowManager.LayoutParams.MATCH_PARENT,

                WindowManager.LayoutParams.TYPE_PRIORITY_PHONE,

                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,

                PixelFormat.TRANSLUCENT

        );
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        params.gravity = Gravity.TOP;
        final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.main, null);
        final WindowManager wm = (WindowManager) getApplicationContext()
                .getSystemService(WINDOW_SERVICE);
        try {
            popupPhotoView = (ImageView) view.findViewById(R.id.cimage);
            popupNameText = (TextView) view.findViewById(R.id.name);
            popupNumberText = (TextView) view.findViewById(R.id.pno);
            try {
                stopButton = (Button) view.findViewById(R.id.stop);
            } catch (Exception e) {
            }
            try {
                answerButton = (Button) view.findViewById(R.id.answer);
            } catch (Exception e) {
            }
            stopButton1 = (Button) view.findViewById(R.id.stop1);
            answerButton1 = (Button) view.findViewById(R.id.answer1);
            stopButton2 = (Button) view.findViewById(R.id.stop2);
            answerButton2 = (Button) view.findViewById(R.id.answer2);
            popupNameText.setText(callerName);
            popupNumberText.setText(callerNumber);
            // The mode is read again here, so a change to "pos1" made after onCreate applies to
            // the next incoming call.
            callMode = prefs.getInt("pos1", 0);

            // Exactly one of three stop/answer pairs is made visible. For example, mode 2 shows
            // stop2 and answer2 and hides the other four buttons.
            if (callMode == 1) {

                stopButton1.setVisibility(View.VISIBLE);

                answerButton1.setVisibility(View.VISIBLE);

                stopButton.setVisibility(View.GONE);
                answerButton.setVisibility(View.GONE);

                stopButton2.setVisibility(View.GONE);
                answerButton2.setVisibility(View.GONE);

            } else if (callMode == 2) {

                stopButton2.setVisibility(View.VISIBLE);
                answerButton2.setVisibility(View.VISIBLE);

                stopButton.setVisibility(View.GONE);
                answerButton.setVisibility(View.GONE);

                stopButton1.setVisibility(View.GONE);
                answerButton1.setVisibility(View.GONE);

            } else {

                stopButton.setVisibility(View.VISIBLE);

                answerButton.setVisibility(View.VISIBLE);

                stopButton1.setVisibility(View.GONE);
                answerButton1.setVisibility(View.GONE);

                stopButton2.setVisibility(View.GONE);
                answerButton2.setVisibility(View.GONE);

            }

        } catch (Exception e) {
        }
        // Photo choice follows photoSource. A value of 3 means the last result was a crop, so the
        // bitmap is shown, and 5 means a picked contact, so its photo URI is shown. Any other
        // value falls back to column 3 of the stored record at the selected index.
        if (photoSource == 3) {

            try {
                popupPhotoView.setImageBitmap(photoBitmap);
            } catch (Exception e) {

            }
        } else if (photoSource == 5) {
            try {

                popupPhotoView.setImageURI(Uri.parse(contactPhotoUri));
            } catch (Exception e) {
            }

        } else {
            try {
                // The cursor it replaces, from onCreate or an earlier call, is closed first.
                if (contactCursor != null)
                    contactCursor.close();
                contactCursor = contactDb.queryAllCallRecords();
                contactCursor.moveToPosition(Listviewimage.selectedIndex);
                photoPath = contactCursor.getString(3);
                popupPhotoView.setImageURI(Uri.parse(photoPath));

            } catch (Exception e) {

            }
        }

        // The overlay is added before any sound starts, so a ringtone that fails to play still
        // leaves the call screen visible. Errors in the sound setup below are swallowed.
        wm.addView(view, params);
        overlayShown = true;

        try {
            if (vibrateCheck.isChecked()) {
                vibrating = true;

                // The pattern waits 0 ms, vibrates for 700 ms, then pauses for 1500 ms. Repeat
                // index 0 loops it from the start until the vibration is cancelled.
                long pattern[] = {0, 700, 1500};
                vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(pattern, 0);

            }
            ringPlayer = new MediaPlayer();
            // STREAM_RING ties the ringtone to the ringer volume. prepare is synchronous, so start
            // can follow directly.
            ringPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            ringPlayer.setDataSource(Profilecustom.this, Settings.System.DEFAULT_RINGTONE_URI);
            ringPlayer.setVolume(1.0f, 1.0f);
            ringPlayer.prepare();
            ringPlayer.start();
        } catch (Exception e) {

        }

        // Each of the six buttons gets its own listener object, built with this activity, the
        // window manager and the same view that was added above.
        stopButton1.setOnClickListener(new DismissCallListener(Profilecustom.this, wm, view));
        answerButton1.setOnClickListener(new DismissAndFinishListener(Profilecustom.this, wm, view));
        stopButton2.setOnClickListener(new DismissOverlayListener(Profilecustom.this, wm, view));
        answerButton2.setOnClickListener(new StopRingAndRemoveOverlayListener(Profilecustom.this, wm, view));
        stopButton.setOnClickListener(new DismissOverlayListener2(Profilecustom.this, wm, view));
        answerButton.setOnClickListener(new StopRingAndRemoveOverlayRefreshListener(Profilecustom.this, wm, view));
    }

    /**
     * Creates the app folder on the SD card path. The Picture and Audio subfolders are created
     * only when the parent already exists or was just made, and their mkdir results are ignored.
     * Cropped photos are later written into Picture.
     */
    public void ensureFolders() {
        File mDir = new File("/sdcard/FakeCallonex");
        boolean mDirExists = true;
        if (!mDir.exists()) {
            mDirExists = mDir.mkdir();
        }

        if (mDirExists) {
            mDir = new File("/sdcard/FakeCallonex/Picture");
            mDir.mkdir();
            mDir = new File("/sdcard/FakeCallonex/Audio");
            mDir.mkdir();
        }
    }

    /**
     * Adds a second full-screen overlay from R.layout.answercall that shows the name, number,
     * photo and a running call timer, and plays the recording when the record box is checked. The
     * outer catch swallows any exception from the whole method, so a failure can leave this
     * overlay unshown.
     */
    public void showAnswerScreen() {
        try {

            final WindowManager.LayoutParams params = new WindowManager.LayoutParams(

                    WindowManager.LayoutParams.MATCH_PARENT,

                    WindowManager.LayoutParams.MATCH_PARENT,

                    WindowManager.LayoutParams.TYPE_PRIORITY_PHONE,

                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,

                    PixelFormat.TRANSLUCENT

            );

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            params.gravity = Gravity.TOP;

            final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

            final View view = inflater.inflate(R.layout.answercall, null);

            final WindowManager wm = (WindowManager) getApplicationContext()
                    .getSystemService(WINDOW_SERVICE);
            // This local helper shadows the field. The cursor opened from it below is closed right
            // after reading, separately from contactCursor.
            FakeCallDbHelper contactDb = new FakeCallDbHelper(getApplicationContext());

            timeText = (TextView) view.findViewById(R.id.time);

            final Button endButton = (Button) view.findViewById(R.id.endcall);
            callNameText = (TextView) view.findViewById(R.id.name);
            callNumberText = (TextView) view.findViewById(R.id.pno);
            ImageView callPhotoView = (ImageView) view.findViewById(R.id.cimage);

            // Sets the timer origin. callTimerTask is posted with no delay, so 0:00 appears at
            // once.
            callStartTime = SystemClock.uptimeMillis();
            mainHandler.postDelayed(callTimerTask, 0);

            callNameText.setText(callerName);
            callNumberText.setText(callerNumber);

            // Same photo rule as in showIncomingCall, keyed on photoSource.
            if (photoSource == 3) {
                callPhotoView.setImageBitmap(photoBitmap);
            } else if (photoSource == 5) {
                try {

                    callPhotoView.setImageURI(Uri.parse(contactPhotoUri));
                } catch (Exception e) {

                }
            } else {
                try {
                    Cursor recordCursor = contactDb.queryAllCallRecords();
                    recordCursor.moveToPosition(Listviewimage.selectedIndex);
                    photoPath = recordCursor.getString(3);
                    recordCursor.close();
                    callPhotoView.setImageURI(Uri.parse(photoPath));

                } catch (Exception e) {

                }
            }

            // The inner try already catches everything playRecording throws, so the outer catch
            // clauses only see errors from reading recordCheck itself.
            try {
                if (recordCheck.isChecked()) {
                    try {
                        playRecording();
                    } catch (Exception e) {
                    }
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The overlay is added after playback has started. The end button's listener then
            // receives this view and the window manager.
            wm.addView(view, params);
            endButton.setOnClickListener(new EndCallSpeakerResetListener(Profilecustom.this, wm, view));

        } catch (Exception e) {
        }
    }

    /**
     * Stops and releases the ringtone player and clears the field. If the player is already null
     * or released, the exception is swallowed, so a second run does nothing.
     */
    final Runnable stopRingtoneTask = new Runnable() {
        @Override
        public void run() {
            try {
                ringPlayer.stop();
                ringPlayer.release();
                ringPlayer = null;
            } catch (Exception e) {

            }

        }
    };

    /**
     * Picks the file to play. A recording just saved by Recordvoice while Listviewimage is active
     * is used once, and its flag is cleared so later calls fall back. Otherwise the path comes
     * from column 5 of the stored record at the selected index. Playback then runs in in-call
     * audio mode with the speaker off. Errors from setDataSource or prepare are thrown to the
     * caller.
     */
    public void playRecording() throws IOException {
        if (Listviewimage.isActive == true && Recordvoice.recordingSaved == true) {
            recordPath = Recordvoice.outputFile.getAbsolutePath();
            Recordvoice.recordingSaved = false;
        } else {
            if (contactCursor != null)
                contactCursor.close();
            contactCursor = contactDb.queryAllCallRecords();
            contactCursor.moveToPosition(Listviewimage.selectedIndex);
            recordPath = contactCursor.getString(5);
        }
        recordPlayer = new MediaPlayer();
        recordPlayer.setDataSource(recordPath);
        recordPlayer.setOnCompletionListener(completionListener);
        // Prepared first, so a file that cannot be played leaves the audio mode as it was.
        recordPlayer.prepare();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // completionListener sets the mode back to normal when playback ends.
        audioManager.setMode(AudioManager.MODE_IN_CALL);
        audioManager.setSpeakerphoneOn(false);
        recordPlayer.setVolume(1.0f, 1.0f);
        recordPlayer.start();

    }

    /**
     * Frees the recording player and restores normal audio mode with the speaker off, undoing the
     * settings made in playRecording.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) {
            try {

                recordPlayer.reset();
                recordPlayer.release();
                recordPlayer = null;
                audioManager.setSpeakerphoneOn(false);
                audioManager.setMode(AudioManager.MODE_NORMAL);
            } catch (Exception e) {

            }
        }
    };

    /**
     * Stops and releases the ringtone player on any player error, whichever player reported it.
     * Returning false tells MediaPlayer the error was not handled, so that player's completion
     * listener is called.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (ringPlayer != null) {
            try {
                if (ringPlayer.isPlaying()) {
                    ringPlayer.stop();
                }
            } catch (Exception e) {

            }
            ringPlayer.release();
            ringPlayer = null;
        }
        return false;
    }

    /**
     * Shows the time elapsed since callStartTime as minutes and zero-padded seconds, then reposts
     * itself every 200 ms. For example, 75400 ms gives 75 s, which becomes 1 minute and 15 s,
     * shown as "1:15". Minutes are not wrapped into hours, so one hour shows as "60:00".
     */
    Runnable callTimerTask = new Runnable() {
        public void run() {
            long millis = SystemClock.uptimeMillis() - callStartTime;
            int seconds = (int) (millis / 1000);
            int minutes = seconds / 60;
            seconds = seconds % 60;
            try {
                timeText.setText(String.format("%d:%02d", minutes, seconds));
            } catch (Exception e) {

            }
            mainHandler.postDelayed(this, 200);
        }
    };

    /**
     * Shows the interstitial only once it has finished loading. Otherwise the call does nothing.
     */
    public void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Handles four request codes in turn. The camera (1) and gallery (2) results lead to
     * cropPhoto, the crop (3) stores and saves the bitmap, and the contact picker (5) fills the
     * fields and photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoSource = requestCode;
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // camera capture
                File f = new File(Environment.getExternalStorageDirectory().toString());
                for (File temp : f.listFiles()) {
                    if (temp.getName().equals("temp.jpg")) {
                        f = temp;
                        break;
                    }
                }
                try {
                    // The crop starts from the file the camera was told to write, which is kept in
                    // tempPhotoFile.
                    cropPhoto(Uri.fromFile(tempPhotoFile));

                } catch (Exception e) {

                }
            } else if (requestCode == 2) {
                Uri selectedImageUri = data.getData();
                // Asks the media store for the DATA column, which holds the picked image's file
                // path.
                String[] filePath = {MediaStore.Images.Media.DATA};

                Cursor c = this.getContentResolver().query(selectedImageUri, filePath, null, null, null);
                try {
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePath[0]);
                    pickedImagePath = c.getString(columnIndex);
                } catch (Exception e) {
                    // without a file path the crop below still works from the URI
                } finally {
                    if (c != null)
                        c.close();
                }
                cropPhoto(selectedImageUri);
            }
        }
        // Only a finished crop is saved; a cancelled one changes nothing. When the crop returns no
        // data, the lookup fails and photoBitmap keeps its previous value.
        if (requestCode == CROP_REQUEST && resultCode == RESULT_OK) {
            try {
                Bundle extras = data.getExtras();
                photoBitmap = (Bitmap) extras.getParcelable("data");

            } catch (Exception e) {
            }

            photoView.setImageBitmap(photoBitmap);

            // The photo is saved as a JPEG at quality 85, named from the current time in
            // milliseconds, so each crop gets its own file unless two fall in the same
            // millisecond.
            photoFilePath = "/sdcard/FakeCallonex/Picture/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
            File file = new File(photoFilePath);
            try {
                OutputStream stream = new FileOutputStream(file);
                photoBitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
                stream.flush();
                stream.close();
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();

            } catch (Exception e) {
                e.printStackTrace();
            }

            // selectedPhoto takes the new path even when writing the file failed.
            selectedPhoto = photoFilePath;
        }
        // When the result carries no usable URI, the exception is swallowed and the fields keep
        // their values.
        if (requestCode == PICK_CONTACT_REQUEST) {
            String contactName;
            String contactNumber;
            try {
                Uri selectedCallerUri = data.getData();
                Cursor phones = getContentResolver().query(selectedCallerUri, null, null, null, null);
                if (phones.getCount() > 0) {
                    // Each row overwrites the name, number and photo, so with several rows the
                    // last one wins.
                    while (phones.moveToNext()) {
                        contactName = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        contactNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        contactPhotoUri = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));

                        nameField.setText(contactName);
                        numberField.setText(contactNumber);
                        // With a photo URI, the bitmap is decoded from it. Without one, the
                        // default drawable is used for both the view and the bitmap.
                        if (contactPhotoUri != null) {
                            photoView.setImageURI(Uri.parse(contactPhotoUri));
                            InputStream photoStream = getContentResolver().openInputStream(Uri.parse(contactPhotoUri));
                            photoBitmap = BitmapFactory.decodeStream(photoStream);
                            photoStream.close();
                        } else {
                            photoView.setImageResource(R.drawable.contactpic);
                            photoBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.contactpic);
                        }
                    }
                }
                phones.close();
            } catch (Exception e) {
            }
            // Only a contact that has a photo replaces selectedPhoto. Otherwise selectedPhoto
            // keeps its earlier value.
            if (contactPhotoUri != null)
                selectedPhoto = contactPhotoUri;
        }

    }


    /**
     * Sets up the full-screen setup form, loads the ads and wires every listener. It then fills
     * the form from the stored record at Listviewimage.selectedIndex when Listviewimage.isSelected
     * is true, or leaves it blank. requestWindowFeature runs before setContentView, as the
     * platform requires.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first so the Picture folder exists before any crop result is saved into it.
        ensureFolders();
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.customprofile);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Preferences are shared through the application context; "pos1" holds the button mode
        // read again by showIncomingCall.
        prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        callMode = prefs.getInt("pos1", 0);
        photoView = (ImageView) findViewById(R.id.imgview);
        nameField = (EditText) findViewById(R.id.et1);
        numberField = (EditText) findViewById(R.id.et2);
        saveButton = (Button) findViewById(R.id.save);
        recordButton = (Button) findViewById(R.id.record);
        vibrateButton = (Button) findViewById(R.id.vibrate);
        settingsButton = (Button) findViewById(R.id.params);
        delaySpinner = (Spinner) findViewById(R.id.fspinner);
        vibrateCheck = (CheckBox) findViewById(R.id.vibcbox);
        recordCheck = (CheckBox) findViewById(R.id.reccbox);
        recordLayout = (RelativeLayout) findViewById(R.id.recrl);
        vibrateLayout = (RelativeLayout) findViewById(R.id.vibrl);
        paramsLayout = (RelativeLayout) findViewById(R.id.parmrl);
        paramsButton = (Button) findViewById(R.id.parmbt);
        addContactButton = (Button) findViewById(R.id.addcontact);

        contactDb = new FakeCallDbHelper(getApplicationContext());

        try {

            adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

        } catch (Exception e) {
        }

        try {
            final View top = findViewById(R.id.top);
            if (AddImage.connected == false) {
                top.setVisibility(View.GONE);

            }
        } catch (Exception e) {
        }

        try {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);

        } catch (Exception e) {
        }

        interstitialAd.setAdListener(new AdClosedListener(this));
        try {
            if (ringPlayer.isPlaying()) {
                ringPlayer.stop();
                ringPlayer.release();
                ringPlayer = null;

            }
        } catch (Exception e) {

        }

        try {

            if (ringPlayer != null) {
                ringPlayer.release();
                ringPlayer = null;

            }
        } catch (Exception e) {
        }
        try {
            ringPlayer.reset();
            ringPlayer.release();
        } catch (Exception e) {

        }
        try {
            addContactButton.setOnClickListener(new AddContactClickListener2(this));
        } catch (Exception e) {
        }

        recordLayout.setOnClickListener(new ToggleRecordCheckListener(Profilecustom.this));
        vibrateLayout.setOnClickListener(new VibrateToggleListener2(Profilecustom.this));
        paramsLayout.setOnClickListener(new OpenParamsListener2(Profilecustom.this));
        recordCheck.setOnClickListener(new OpenRecorderIfCheckedListener(Profilecustom.this));
        vibrateCheck.setOnClickListener(new VibrateTestClickListener(Profilecustom.this));
        settingsButton.setOnClickListener(new OpenParamsClickListener(Profilecustom.this));
        if (Listviewimage.isSelected == true) {

            // Record columns used here are: 1 name, 2 number, 3 photo path or "mahi", 4 spinner
            // position stored as text, 5 recording path, and 6 vibrate flag. In columns 5 and 6,
            // the value "n" means off.
            contactCursor = contactDb.queryAllCallRecords();
            contactCursor.moveToPosition(Listviewimage.selectedIndex);
            nameField.setText(contactCursor.getString(1));
            numberField.setText(contactCursor.getString(2));
            photoPath = contactCursor.getString(3);
            try {
                // A value in column 4 that is not a number leaves the spinner at its default
                // position.
                delaySpinner.setSelection(Integer.parseInt(contactCursor.getString(4)));

            } catch (Exception e) {
            }
            try {
                final String recordPath = contactCursor.getString(5);
                if (!recordPath.equals("n")) {
                    recordCheck.setChecked(true);
                }

            } catch (Exception e) {
            }
            final String vibrating = contactCursor.getString(6);
            if (!vibrating.equals("n")) {
                vibrateCheck.setChecked(true);
            }

            try {
                // The "mahi" marker means no photo, so the default picture is shown instead.
                if (!photoPath.equals("mahi")) {
                    selectedPhoto = photoPath;
                    photoView.setImageURI(Uri.parse(photoPath));
                } else {
                    photoView.setImageResource(R.drawable.contactpic);
                }
            } catch (Exception e) {
            }
        } else {

            // A new profile starts blank, with the default picture and both options off.
            nameField.setText(null);
            numberField.setText(null);
            photoView.setImageResource(R.drawable.contactpic);
            recordCheck.setChecked(false);
            vibrateCheck.setChecked(false);
        }
        // These are copied once, here. The overlays read the static fields, not the text fields.
        try {
            callerName = nameField.getText().toString().trim();
            callerNumber = numberField.getText().toString().trim();
        } catch (Exception e) {
        }
        photoView.setOnClickListener(new ProfileActionClickListener(Profilecustom.this));
        saveButton.setOnClickListener(new StartCallClickListener2(Profilecustom.this));
        recordButton.setOnClickListener(new RecordToggleListener(Profilecustom.this));
        vibrateButton.setOnClickListener(new VibrateToggleListener(Profilecustom.this));
        paramsButton.setOnClickListener(new OpenParamsListener(Profilecustom.this));
    }

    /**
     * Returns true without adding any items, so the options menu is empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Stops and releases both players, and closes the record cursor. Each player step has its own
     * try, so a missing player does not skip the others.
     */
    @Override
    public void onDestroy() {
        // Player cleanup runs after the superclass call. Each step is guarded, so a null player
        // only skips its own step.
        super.onDestroy();

        try {
            if (ringPlayer.isPlaying()) {
                ringPlayer.stop();
            }
        } catch (Exception e) {

        }

        try {

            if (ringPlayer != null) {

                ringPlayer.reset();
                ringPlayer.release();
                ringPlayer = null;
            }
        } catch (Exception e) {
        }
        try {
            if (recordPlayer.isPlaying()) {
                recordPlayer.stop();
            }
        } catch (Exception e) {

        }

        try {
            if (recordPlayer != null) {
                recordPlayer.reset();
                recordPlayer.release();
                recordPlayer = null;
            }
        } catch (Exception e) {

        }
        if (contactCursor != null)
            contactCursor.close();
    }


}
