/*
 * List adapter that draws WeChat-style chat rows from a list of ChatMessage objects. getView uses
 * a right-hand layout for own messages and a left-hand one for the contact's, and shows the first
 * message's time only on row 0. It sets each avatar from AppGridFragment's photo paths and shows
 * either the text or a downscaled picture. A tap on the picture opens a full-size view through
 * WechatImageClickListener. loadScaledBitmap and calculateInSampleSize together decode pictures at
 * reduced size.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.io.File;
import java.util.List;

public class WechatAdapter extends BaseAdapter{
	final WechatMain main;

	Context context;

	private List items;

	public WechatAdapter(WechatMain main, Context c, List listitems){
		this.main = main;
		context = c;
		items = listitems;
	}

	/**
	 * Derives the decode step from the bounds in options. It is 1 when the picture fits; otherwise
	 * it is the shorter side divided by the matching requested side, rounded. For example, 800
	 * wide by 600 high against 80x60 gives round(600 / 60) = 10, and 600 wide by 800 high gives
	 * round(600 / 80) = round(7.5) = 8.
	 */
	public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight){
		int height = options.outHeight;
		int width = options.outWidth;

		int inSampleSize = 1;
		if ((height > reqHeight) || (width > reqWidth)) {
			if (width > height) {
				inSampleSize = Math.round((float) height / reqHeight);
			} else {
				inSampleSize = Math.round((float) width / reqWidth);
			}
		}
		return inSampleSize;
	}

	/**
	 * Decodes in two passes. The first pass, with inJustDecodeBounds set, only fills outWidth and
	 * outHeight for calculateInSampleSize. The second pass decodes pixels with that inSampleSize,
	 * and clearing inJustDecodeBounds first is what makes it return a bitmap.
	 */
	public Bitmap loadScaledBitmap(String photoPath, int requestedWidth, int requestedHeight){
		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();

		bitmapOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(photoPath, bitmapOptions);
		bitmapOptions.inSampleSize = calculateInSampleSize(bitmapOptions, requestedWidth, requestedHeight);

		bitmapOptions.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(photoPath, bitmapOptions);
	}


	@Override
	public int getCount(){
		return items.size();
	}

	@Override
	public Object getItem(int position){
		return items.get(position);
	}

	@Override
	public long getItemId(int position){
		return position;
	}

	@Override
	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent){
		ChatMessage msg = (ChatMessage) items.get(position);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A fresh row is inflated on every call and the passed convertView is never reused. The
		// layout therefore always matches this message's side, even when a recycled row came from
		// the other side.
		if (((ChatMessage)items.get(position)).isMine()) {
			convertView = inflater.inflate(R.layout.wechatright, null);
		} else {
			convertView = inflater.inflate(R.layout.wechatleft, null);
		}
		TextView txtMsg = (TextView)convertView.findViewById(R.id.txtMsg);
		ImageView contimg=(ImageView)convertView.findViewById(R.id.contimg);
		ImageView imageView1=(ImageView)convertView.findViewById(R.id.imageview1);
		TextView timewec=(TextView)convertView.findViewById(R.id.timewec);
		// Only row 0 shows a time, taken from the first message; on every other row the time view
		// is hidden.
		if(position == 0){
			timewec.setText(((ChatMessage)items.get(0)).getTime());
		}
		else{
			try{
				timewec.setVisibility(View.GONE);
			}catch(Exception e){/*Do Nothing*/}
		}

		try {
			// The placeholder path string selects the bundled default picture, and any other value
			// is parsed as an avatar URI. Own rows read AppGridFragment.ownPhotoPath; contact rows
			// read photoPath.
			if (msg.isMine()) {
				if(!AppGridFragment.ownPhotoPath.equals("res/drawable-hdpi-v4/contactpic.png")){
					try{
						contimg.setImageURI(Uri.parse(AppGridFragment.ownPhotoPath));
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				else{
					Bitmap icon = BitmapFactory.decodeResource(context.getResources(),R.drawable.we_default);
					contimg.setImageBitmap(icon);
				}
			} else {
				if(!AppGridFragment.photoPath.equals("res/drawable-hdpi-v4/contactpic.png")){
					try{
						contimg.setImageURI(Uri.parse(AppGridFragment.photoPath));
					}catch(Exception e){
						e.printStackTrace();
					}
				}else{
					Bitmap icon = BitmapFactory.decodeResource(context.getResources(),R.drawable.we_default);

					contimg.setImageBitmap(icon);
				}
			}
		} catch (Exception e) {/*Do Nothing*/}

		// For picture messages the message text is a file path. The picture is decoded near 80x60
		// and the text view is hidden.
		if(((ChatMessage)items.get(position)).isImage()){
			File photo = new File(msg.getMessage());
			imageView1.setImageBitmap(loadScaledBitmap(photo.getAbsolutePath(), 80, 60));
			imageView1.setOnClickListener(new WechatImageClickListener(this, photo, msg));
			imageView1.setVisibility(View.VISIBLE);
			txtMsg.setVisibility(View.GONE);
		}else{
			txtMsg.setText(msg.getMessage());
			imageView1.setVisibility(View.GONE);
			txtMsg.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
