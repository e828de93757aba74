/*
 * Records microphone audio into a .3gp file as soon as the screen opens, then lets the user stop
 * it, play it back and stop playback, with three buttons whose visibility follows each step.
 * onCreate builds a timestamped file name, gets the file from createOutputFile, configures the
 * MediaRecorder with its path and starts recording through startRecording. start(View) ends the
 * recording and shows the play button; play(View) gives the same file to a MediaPlayer and
 * playerstop releases that player. outputFile, outputPath and recordingSaved are static, so they
 * keep the last values after this activity ends. onError, onBackPressed and onDestroy each release
 * whichever of the recorder and player is still held.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Recordvoice extends Activity implements MediaPlayer.OnErrorListener {

	MediaPlayer player;
	private MediaRecorder recorder;
	String fileNamePrefix;
	String fileExtension;
	public static String outputPath;
	/**
	 * Stays null when createOutputFile fails, and play(View) then throws a NullPointerException on
	 * getAbsolutePath.
	 */
	public static File outputFile = null;
	
	
	
	/**
	 * Set by start(View) and never reset here, so once one recording has been stopped it stays
	 * true for the rest of the process.
	 */
	static boolean recordingSaved = false;
	private MediaPlayer.OnCompletionListener completionListener = new PlaybackCompleteListener(this);
	Button playButton, stopButton, recordButton;
	
	Calendar calendar;
	SimpleDateFormat dateFormat;
	String dateText,timeText,dateTimeText;
	AdView adView;
	

	/**
	 * Returns null when the directory exists but is not writable, or when the temp file cannot be
	 * created. mkdirs reports failure through its return value, which is not checked, so a
	 * directory that still does not exist surfaces as an IOException from createTempFile and again
	 * yields null. The prefix is rebuilt from dateTimeText, which onCreate must set before calling
	 * this.
	 */
	private File createOutputFile() {
		File file = null;
		File outputDir = new File("/sdcard/FakeCallonex/Audio");

		if (!outputDir.exists()) {
			try {
				outputDir.mkdirs();
			} catch (Exception e) {
				Log.e("CallRecorder", "RecordService::makeOutputFile unable to create directory " + outputDir + ": " + e);
				return file;
			}
			// check whether we can write
		} else if (!outputDir.canWrite()) {
			return null;
		}
		
		// Strips dashes, colons and spaces: a time text "3:07:09 PM" becomes "30709PM".
		// createTempFile also inserts a random number between prefix and suffix, so two recordings
		// in the same second still get different names.
		fileNamePrefix = "callrecord" + dateTimeText.replaceAll("-", "").replaceAll(":", "").replaceAll(" ", "");
		fileExtension = ".3gp";
		
		try {
			file = File.createTempFile(fileNamePrefix, fileExtension, outputDir);
		} catch (IOException e) {
			Log.e("CallRecorder",
					"RecordService::makeOutputFile unable to create temp file in " + outputDir + ": " + e);
		}
		return file;
	}

	/**
	 * Tears down both recorder and player so neither is left half-used after a playback error.
	 * Returning false makes MediaPlayer also call the completion listener.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		try {
			if (recorder != null) {
				recorder.reset();
				try {
					recorder.stop();
				} catch (Exception e) {
				}
				recorder.release();
				recorder = null;
			}
		} catch (Exception e1) {
		}
		try {
			if (player != null) {
				try {
					if (player.isPlaying()) player.stop();
				} catch (Exception e) {
				}
				player.release();
				player = null;
			}
		} catch (Exception e) {
		}
		return false;
	}




	/**
	 * super runs first and finishes the activity, then resources are released. If player is null,
	 * isPlaying throws inside its own try and that block is skipped, and the next block's null
	 * check skips the release.
	 */
	@Override
	public void onBackPressed() {
		 super.onBackPressed();
		  try {
		   if (recorder != null) {
		    recorder.stop();
		    recorder.release();
		    recorder = null;
		   }
		  } catch (Exception ef) {

		  }
		  try {
		   if (player.isPlaying())
		    player.stop();
		  } catch (Exception ef) {

		  }
		  try {
		   if (player != null) {
		    player.release();
		    player = null;
		   }
		  } catch (Exception ef) {

		  }
	}






	/**
	 * Reuses an existing player or creates one. prepare is synchronous, so start only runs once
	 * the file at outputFile is loaded. An IOException from setDataSource or prepare goes to the
	 * caller.
	 */
	public void play(View v) throws IOException {
		if (player == null) {
			player = new MediaPlayer(); 
		}
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setOnErrorListener(this);
		player.setOnCompletionListener(completionListener);

		player.setVolume(1.0f, 1.0f);
		
		
		player.setDataSource(outputFile.getAbsolutePath());
		player.prepare();
		
		if (player != null) {
			player.start();
		}
		  Toast.makeText(getApplicationContext(), "Playing audio",
				   Toast.LENGTH_LONG).show();
		stopButton.setVisibility(View.VISIBLE);
		
		recordButton.setVisibility(View.GONE);
		playButton.setVisibility(View.GONE);
	}
	
	/**
	 * Releasing and nulling the player makes the next play(View) build a fresh MediaPlayer instead
	 * of reusing a released one.
	 */
	public void playerstop(View v)
	{
		if (player != null) {
			try {
				if (player.isPlaying()) player.stop();
			} catch (Exception e) {
			}
			player.release();
			player = null;
			
		}
		recordButton.setVisibility(View.VISIBLE);
		
		stopButton.setVisibility(View.GONE);
		playButton.setVisibility(View.GONE);
	}
	
	
	/**
	 * prepare needs the source, format, encoder and output file that onCreate sets. Failures are
	 * only printed, and the "Recording started" toast is shown either way.
	 */
	public void startRecording() {
		try {
			recorder.prepare();
			recorder.start();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		  Toast.makeText(getApplicationContext(), "Recording started",
				   Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recordvoice);

		playButton = (Button) findViewById(R.id.button1);
		stopButton = (Button) findViewById(R.id.button2);
		
		recordButton = (Button) findViewById(R.id.button3);
		
		

		// Kept in its own try so a missing or failing ad view does not stop the recorder setup
		// below.
		try {
			adView = (AdView) this.findViewById(R.id.adView);

			AdRequest adRequest = new AdRequest.Builder().build();

			adView.loadAd(adRequest);
		} catch (Exception e) {

		}
		try {
			if (recorder != null) {
				recorder.stop();
				recorder.release();
				recorder = null;
			}
		} catch (Exception e) {
		}
		try {
			if (player != null) {
				try {
					if (player.isPlaying()) player.stop();
				} catch (Exception e) {
				}
				player.release();
				player = null;
			}
		} catch (Exception e) {
		}
		
		// dateTimeText is day-month-year plus the locale's default time text; createOutputFile
		// reads it, so it must be set before that call.
		calendar = Calendar.getInstance();
		dateFormat = new SimpleDateFormat("dd-MM-yyyy");
		dateText = dateFormat.format(calendar.getTime());


		
		timeText = DateFormat.getTimeInstance().format(
				Calendar.getInstance().getTime());

		dateTimeText = dateText + " " + timeText;

		
		fileNamePrefix = "callrecord"	+ dateTimeText.replaceAll("-", "").replaceAll(":", "").replaceAll(" ", "");		
		fileExtension = ".3gp";
		
		outputFile = createOutputFile();
		try {
			
			// When outputFile is null, the NullPointerException is swallowed and the static
			// outputPath keeps whatever an earlier run stored.
			outputPath = outputFile.getAbsolutePath();
		} catch (Exception e) {
		}
		// MediaRecorder needs this order: source, then output format, then encoder and output
		// file. A null outputFile throws at setOutputFile, and that is swallowed, so prepare in
		// startRecording then fails and is only printed.
		try {
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			recorder.setOutputFile(outputFile.getAbsolutePath());
		} catch (Exception e) {
		}
		
		try
		{			
			startRecording();
		} catch (Exception e) {
		}
	}
	
	/**
	 * The flag is set before stop, so it is true even if stop throws. The recorder is released,
	 * even when stop throws for a recording too short to keep, and cannot be restarted here.
	 */
	public void start(View v)
	{
		try
		{
		recordingSaved = true;
        try {
            recorder.stop();
        } catch (Exception e) {
        }
        recorder.release();
		recorder = null;
		}
		catch(Exception e)
		{
		}
		
		
		
		  // Shown even when stop threw inside the try above.
		  Toast.makeText(getApplicationContext(), "Audio recorded successfully",
				   Toast.LENGTH_LONG).show();
			
		// After stopping, the user can play the file or see the record button again; the stop
		// button is hidden.
		recordButton.setVisibility(View.VISIBLE);
		
		stopButton.setVisibility(View.GONE);
		playButton.setVisibility(View.VISIBLE);
	}

	

	/**
	 * Returns true without adding items, so no menu entries come from here.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {		
		return true;
	}

	/**
	 * Because start(View) nulls the recorder after releasing it, this block only stops a recorder
	 * that is still running.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		try {
			if (recorder != null) {
				recorder.stop();
				recorder.release();
				recorder = null;
			}
		} catch (Exception e) {
		}

		try {
			if (player != null) {
				try {
					if (player.isPlaying()) player.stop();
				} catch (Exception e) {
				}
				player.release();
				player = null;		
			}
		} catch (Exception e) {
		}
	}

}
