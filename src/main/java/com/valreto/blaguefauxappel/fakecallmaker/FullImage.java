/*
 * Shows one saved image full screen, together with its position among the images of the same fake
 * call. onCreate takes a path and a name from the Intent extras and looks the name up through
 * FakeCallDbHelper. It then splits the row's comma-separated path column into imagePaths and finds
 * the given path there to fill currentIndex and totalCount. decodeSampledBitmap and
 * calculateInSampleSize decode the file scaled down toward the requested size.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FullImage extends Activity {

	Cursor cursor;
	ImageView imageView,backNavView;
	TextView counterView,dateView,nameView;
	FakeCallDbHelper historyDb;
	List imagePaths;
	String fileName;
	/**
	 * Zero-based position of the shown path in imagePaths. It stays 0 when the path is not found,
	 * so the counter reads "1 of N".
	 */
	int currentIndex = 0;
	/**
	 * Counted alongside each add to imagePaths, so it ends equal to imagePaths.size().
	 */
	int totalCount = 0;

	/**
	 * Picks the shrink factor from the shorter side: a landscape image compares heights, and any
	 * other image compares widths. Example: 4000x3000 against 80x60 gives round(3000/60)=50, and
	 * 3000x4000 gives round(3000/80)=38. An image within both bounds gives 1. A rounded result of
	 * 0, as with 30x100 against 80x60, is treated by BitmapFactory as 1.
	 */
	public int calculateInSampleSize(BitmapFactory.Options imageOptions,
			int requiredWidth, int requiredHeight) {

		int imageHeight = imageOptions.outHeight;
		int imageWidth = imageOptions.outWidth;
		int inSamplingSize = 1;

		if (imageHeight > requiredHeight || imageWidth > requiredWidth) {

			if (imageWidth > imageHeight) {

				inSamplingSize = Math.round((float) imageHeight
						/ (float) requiredHeight);
			} else {

				inSamplingSize = Math.round((float) imageWidth
						/ (float) requiredWidth);
			}
		}
		return inSamplingSize;
	}

	/**
	 * Decodes in two passes. With inJustDecodeBounds set, the first decode fills only outWidth and
	 * outHeight and returns no pixels; the second decodes at the chosen inSampleSize. An
	 * unreadable path leads to a null result.
	 */
	public Bitmap decodeSampledBitmap(String path, int requiredWidth,
			int requiredHeight) {

		BitmapFactory.Options imageOptions = new BitmapFactory.Options();
		imageOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, imageOptions);
		imageOptions.inSampleSize = calculateInSampleSize(imageOptions,
				requiredWidth, requiredHeight);
		imageOptions.inJustDecodeBounds = false;
		Bitmap sampledImage = BitmapFactory.decodeFile(path, imageOptions);
		return sampledImage;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fullimage);
		imageView = (ImageView) findViewById(R.id.imageView1);
		backNavView = (ImageView) findViewById(R.id.backnav);
		counterView = (TextView) findViewById(R.id.textView1);
		dateView = (TextView) findViewById(R.id.textView2);
		nameView = (TextView) findViewById(R.id.textView3);
		historyDb = new FakeCallDbHelper(getApplicationContext());
		backNavView.setOnClickListener(new FullImageClickListener(this));
		imagePaths = new ArrayList();
		String path;

		try {
			Bundle bundle = getIntent().getExtras();
			path = bundle.getString("path");
			fileName = bundle.getString("name");
			
			cursor = historyDb.queryFakeCallByName(fileName);

			// When no row matches, the image is shown without a counter.
			if(cursor.getCount()!=0){
				// Column 5 holds a comma-separated list of paths. Only entries starting with
				// /storage/emulated/0 are kept and counted.
				String[] paths =cursor.getString(5).split(",");
				
				for (int i = 0; i < paths.length; i++) {						

					if (paths[i].startsWith("/storage/emulated/0")) {
						totalCount += 1;
						imagePaths.add(paths[i]);
					}
				}
				
				// When the path occurs more than once, the last match wins. Example: a list
				// a.jpg,b.jpg with path b.jpg gives currentIndex 1 and the text "2 of 2".
				for (int i = 0; i < imagePaths.size(); i++) {
					
					if(((String) imagePaths.get(i)).equals(path)){
						currentIndex = i;
					}
				}
				
				
				// Decoded toward 80x60, the same size used in the branch for no row.
				imageView.setImageBitmap(decodeSampledBitmap(path, 80, 60));
				counterView.setText(String.valueOf(currentIndex+1)+" of "+totalCount);
				
			}else{
				
				imageView.setImageBitmap(decodeSampledBitmap(path, 80, 60));
			}
			cursor.close();
			
			// Shows the time of viewing, not a time stored with the image.
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"MM/dd/yyyy HH:mm:ss a");
			String date = dateFormat.format(new Date());
			dateView.setText(date);
			nameView.setText(fileName);
			
			

		} catch (Exception e) {
			// Missing extras or a failed query end up here, and the views stay as far as they had
			// been set.
			e.printStackTrace();

		}

	}

}
