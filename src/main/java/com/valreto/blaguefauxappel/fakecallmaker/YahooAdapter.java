/*
 * List adapter that draws Yahoo-style chat rows from ChatMessage objects, using a right layout for
 * own messages and a left one for the contact's. Row 0 carries today's date and two separator
 * lines, which every other row hides, and each avatar comes from AppGridFragment's photo paths. A
 * row shows either its text or a picture decoded at reduced size by loadScaledBitmap and
 * calculateInSampleSize. Tapping the picture opens it through YahooImageClickListener.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.app.Activity;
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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class YahooAdapter extends BaseAdapter{
	final Activity main;

	Context context;

	private List items;

	public YahooAdapter(Activity main, Context c, List listitems){
		this.main = main;
		context = c;
		items = listitems;
	}

	/**
	 * The step is 1 when the picture fits within the request. Otherwise the shorter side is
	 * divided by its requested side and rounded: a picture 1200 wide by 900 high against 80x60
	 * gives round(900 / 60) = 15, and one 300 wide by 400 high gives round(300 / 80) = round(3.75)
	 * = 4.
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
	 * The first decode only measures, because inJustDecodeBounds is set, and calculateInSampleSize
	 * then reads those bounds. The second decode, with the flag cleared, builds the reduced
	 * bitmap.
	 */
	public Bitmap loadScaledBitmap(String photoPath, int requestedWidth, int requestedHeight){
		android.graphics.BitmapFactory.Options bitmapOptions = new android.graphics.BitmapFactory.Options();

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

	//Builds the row view for one chat message
	@Override
	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent){

		ChatMessage msg = (ChatMessage) items.get(position);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A new row is inflated on every call instead of reusing convertView, so a recycled row
		// from the other side can never carry the wrong layout.
		if (((ChatMessage)items.get(position)).isMine()) {
			convertView = inflater.inflate(R.layout.yahooright, null);
		} else {
			convertView = inflater.inflate(R.layout.yahooleft, null);
		}

		TextView txtMsg = (TextView)convertView.findViewById(R.id.txtMsg);
		ImageView contimg=(ImageView)convertView.findViewById(R.id.contimg);
		ImageView imageView1=(ImageView)convertView.findViewById(R.id.imageview1);
		TextView timewec=(TextView)convertView.findViewById(R.id.timewec);
		TextView line1=(TextView)convertView.findViewById(R.id.line1);
		TextView line2=(TextView)convertView.findViewById(R.id.line2);
		// Only row 0 shows a date: today's, formatted day/month/year then a short weekday name.
		// All other rows hide the date view and both separator lines.
		if(position == 0){
			SimpleDateFormat timedate=new SimpleDateFormat("dd/MM/yyyy,EEE");
			timewec.setText(timedate.format(new Date()));
		}
		else{
			try{
				timewec.setVisibility(View.GONE);
				line2.setVisibility(View.GONE);
				line1.setVisibility(View.GONE);
			}catch(Exception e){/*Nothing*/}
		}

		// The placeholder path string selects the bundled default picture, and any other value is
		// parsed as an avatar URI. Own rows use ownPhotoPath; contact rows use photoPath.
		try {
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

		// Picture messages carry a file path as their text. It is decoded near 80x60 and the text
		// view is hidden.
		if(((ChatMessage)items.get(position)).isImage()){
			File photo = new File(msg.getMessage());
			imageView1.setImageBitmap(loadScaledBitmap(photo.getAbsolutePath(), 80, 60));
			imageView1.setOnClickListener(new YahooImageClickListener(this, photo, msg));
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
