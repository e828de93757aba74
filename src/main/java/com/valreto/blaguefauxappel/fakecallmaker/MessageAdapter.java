/*
 * Builds the chat rows for LineAct from a list of ChatMessage objects. getView picks a right or
 * left layout by isMine and shows a circular avatar for the other party, taken from
 * AppGridFragment.photoPath. It then shows either a rounded thumbnail for an image message or the
 * text with its time. Thumbnails go through decodeSampledBitmap, which uses calculateSampleSize,
 * and then roundCorners; tapping one starts FullImage through ImageClickListener.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.io.File;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
	Context context;
	private List items;
	CircleBitmapDrawable mainProfileIcon;


	final LineAct activity;

	public MessageAdapter(LineAct lineAct, Context context, List items) {
		activity = lineAct;
		this.context = context;
		this.items = items;

	}

	/**
	 * Returns 1 when the image fits the target. Otherwise it returns the rounded ratio of height
	 * to target height for wide images, or of width to target width for the rest. For a 400×300
	 * file and an 80×60 target, 300/60 gives 5; for 200×600, 200/80 = 2.5 rounds to 3.
	 */
	public int calculateSampleSize(BitmapFactory.Options options, int finalWidth, int finalHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > finalHeight || width > finalWidth) {

			if (width > height) {
				inSampleSize = Math.round((float) height / (float) finalHeight);
			} else {
				inSampleSize = Math.round((float) width / (float) finalWidth);
			}
		}
		return inSampleSize;
	}

	/**
	 * Copies the bitmap into a same-size ARGB_8888 bitmap with 12-pixel corner radius. A filled
	 * rounded rectangle is drawn first, then SRC_IN keeps bitmap pixels only where that shape was
	 * painted, so the corners stay transparent.
	 */
	public Bitmap roundCorners(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final int colour = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = 12;
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(colour);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	public Bitmap decodeSampledBitmap(String pathName, int destinationWidth, int destinationHeight) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode only reads the dimensions into options, so the sample size is known
		// before any pixels are allocated.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);
		options.inSampleSize = calculateSampleSize(options, destinationWidth, destinationHeight);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
		return bitmap;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {

		ChatMessage m = (ChatMessage) items.get(position);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View v;

		if (((ChatMessage) items.get(position)).isMine()) {
			v = inflater.inflate(R.layout.line_right_item,
					null);

		} else {
			v = inflater.inflate(R.layout.line_left_item,
					null);

		}


		TextView txtMsg = (TextView) v.findViewById(R.id.txtMsg);
		TextView time = (TextView) v.findViewById(R.id.timeset);


		ImageView imageView = (ImageView) v.findViewById(R.id.imageview1);


		// findViewById returns null rather than throwing when an id is absent, so any of these
		// views can be null for a given layout; their later uses sit inside try blocks.
		TextView time1 = null;
		try {
			time1 = (TextView) v.findViewById(R.id.timeset1);
		} catch (Exception e) {}


		RelativeLayout relLay = null;
		TextView time2 = null;
		TextView deliver2 = null;
		TextView deliver = null;

		try {

			relLay = (RelativeLayout) v.findViewById(R.id.linearrow);
			time2 = (TextView) v.findViewById(R.id.timeset2);

			ImageView propic = (ImageView) v.findViewById(R.id.pimg1);
			deliver2 = (TextView) v.findViewById(R.id.deliver2);
			deliver = (TextView) v.findViewById(R.id.deliver);

			if (!(m.isMine())) {

				// A null photoPath makes the equals call throw; the outer catch absorbs it and
				// leaves the avatar as the layout provides it.
				String path1 = AppGridFragment.photoPath;

				// This resource-path string selects the bundled default avatar instead of loading
				// a file.
				if (!path1.equals("res/drawable-hdpi-v4/contactpic.png")) {
					try {

						File f = new File(path1);

						String path = f.getAbsolutePath();
						// If the path cannot be decoded as a file, it is retried as a content URI
						// through MediaStore.
						Bitmap bm = BitmapFactory.decodeFile(path);
						if (bm == null) {
							bm = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.parse(path1));
						}
						mainProfileIcon = new CircleBitmapDrawable(bm);
						propic.setImageDrawable(mainProfileIcon);

					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					propic.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.line_default));
				}
			}

		} catch (Exception e)
		{
		}

		if (m.isImage()) {
			try
			{

				imageView.setVisibility(View.VISIBLE);
				// For image messages, the message text is the picture's file path.
				File imgFile = new File(m.getMessage());
				// The 80×60 target only sets the sampling divisor; the decoded bitmap can still be
				// larger than that.
				Bitmap myBitmap = decodeSampledBitmap(imgFile.getAbsolutePath(), 80, 60);
				// A missing or undecodable file leaves the thumbnail empty.
				Bitmap decodedImage = myBitmap == null ? null : roundCorners(myBitmap);

				imageView.setImageBitmap(decodedImage);
				imageView.setOnClickListener(new ImageClickListener(this, imgFile, m));
				txtMsg.setVisibility(View.GONE);
				// If any of these views is null, the changes after it are skipped.
				relLay.setVisibility(View.GONE);
				time.setVisibility(View.GONE);
				time2.setVisibility(View.VISIBLE);
				time2.setText(m.getTime());
				deliver.setVisibility(View.GONE);
				deliver2.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}

		} else {

			time.setText(m.getTime());

			if (!(m.isMine())) {

				// Messages from the other party with 25 or more characters show their time in
				// time1 instead of time; a 30-character message, for example, hides time and shows
				// time1.
				if (m.getMessage().length() >= 25) {

					try {
						time.setVisibility(View.GONE);
						time1.setVisibility(View.VISIBLE);
						time1.setText(m.getTime());
					} catch (Exception e) {
					}

				} else {
					try {
						time1.setVisibility(View.GONE);
						time.setVisibility(View.VISIBLE);
						time.setText(m.getTime());
					} catch (Exception e) {
					}
				}

			} else {

				try {
					time.setVisibility(View.VISIBLE);

					time.setText(m.getTime());

				} catch (Exception e) {
				}
			}

			txtMsg.setText(m.getMessage());

		}

		return v;
	}

}
