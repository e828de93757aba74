/*
 * Supplies the rows of the HikeAct chat list: each ChatMessage gets a right-hand layout when
 * isMine() is true and a left-hand one otherwise. Text messages show their text and time, with a
 * second time and delivery view when the text is longer than 32 characters. Image messages hold a
 * file path, which is decoded as a small thumbnail that opens FullImage through
 * OpenImageClickListener.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

public class ChatAdapter2 extends BaseAdapter {
   /**
    * Activity that starts the full-image screen when a thumbnail is tapped; the context field is
    * read by OpenImageClickListener to build that intent.
    */
   final HikeAct owner;
   Context context;
   /**
    * Raw list whose elements getView casts to ChatMessage, so any other element type fails with a
    * ClassCastException.
    */
   private List items;

   public ChatAdapter2(HikeAct owner, Context context, List items) {
      this.owner = owner;
      this.context = context;
      this.items = items;
   }

   // Downscale factor so the decoded image is not larger than needed
   public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
      int height = options.outHeight;
      int width = options.outWidth;
      int inSampleSize = 1;
      // Returns 1 only when both sides already fit; a short but too-wide image falls through, e.g.
      // 200x60 against 80x60 gives round(60/60) = 1.
      if(height <= reqHeight) {
         inSampleSize = 1;
         if(width <= reqWidth) {
            return inSampleSize;
         }
      }

      // Divides the smaller side: an 800x600 image against 80x60 takes this branch and gets
      // round(600/60) = 10.
      if(width > height) {
         inSampleSize = Math.round((float)height / (float)reqHeight);
      } else {
         inSampleSize = Math.round((float)width / (float)reqWidth);
      }

      return inSampleSize;
   }

   public Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // This first pass only fills outWidth and outHeight without allocating pixels, which
      // calculateInSampleSize needs before the real decode.
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(pathName, options);
      options.inSampleSize = this.calculateInSampleSize(options, reqWidth, reqHeight);
      // Must be reset before the second decode; left true, that call would again return only
      // bounds and no bitmap.
      options.inJustDecodeBounds = false;
      return BitmapFactory.decodeFile(pathName, options);
   }

   public int getCount() {
      return this.items.size();
   }

   public Object getItem(int pos) {
      return this.items.get(pos);
   }

   public long getItemId(int pos) {
      // The position doubles as the id, so ids shift when items are inserted before a row.
      return pos;
   }

   @SuppressLint("InflateParams")
   public View getView(int position, View convertView, ViewGroup parent) {
      ChatMessage msg = (ChatMessage)this.items.get(position);
      LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      RelativeLayout row5 = null;
      // A fresh row is inflated on every call and convertView is not reused, since the left and
      // right layouts differ and a recycled row could be the wrong side.
      if(((ChatMessage)this.items.get(position)).isMine()) {
         convertView = inflater.inflate(R.layout.hike_right_item, null);
      } else {
         convertView = inflater.inflate(R.layout.hike_left_item, null);
      }

      TextView txt = (TextView)convertView.findViewById(R.id.txtMsg);
      TextView time = (TextView)convertView.findViewById(R.id.timeset);
      ImageView icon = (ImageView)convertView.findViewById(R.id.imageview1);
      TextView time1 = null;
      TextView deliver1 = null;
      TextView time2 = null;
      TextView deliver2 = null;
      TextView deliver = null;

      // These views may be absent from a layout; findViewById then gives null, and the later
      // setVisibility calls throw inside the empty catches, which skip the rest of that block.
      try {
         time1 = (TextView)convertView.findViewById(R.id.timeset1);
         deliver1 = (TextView)convertView.findViewById(R.id.deliver1);
         time2 = (TextView)convertView.findViewById(R.id.timeset2);
         deliver2 = (TextView)convertView.findViewById(R.id.deliver2);
         deliver = (TextView)convertView.findViewById(R.id.deliver);
         row5 = (RelativeLayout)convertView.findViewById(R.id.rl5);
      } catch (Exception e) {
         row5 = null;
      }

      // Image messages store the image file path as their message text.
      if(msg.isImage()) {
         try {
            time2.setVisibility(View.VISIBLE);
            row5.setVisibility(View.VISIBLE);
            time2.setText(msg.getTime());
            deliver2.setVisibility(View.VISIBLE);
            deliver.setVisibility(View.GONE);
         } catch (Exception e) {
            ;
         }

         time.setVisibility(View.GONE);
         icon.setVisibility(View.VISIBLE);
         File imageFile = new File(msg.getMessage());
         // Requests an 80 by 60 thumbnail; the decoded size follows the sample factor from
         // calculateInSampleSize, not these exact bounds.
         Bitmap preview = this.decodeSampledBitmap(imageFile.getAbsolutePath(), 80, 60);
         icon.setImageBitmap(preview);
         icon.setOnClickListener(new OpenImageClickListener(this, imageFile, msg));
         time.setText(msg.getTime());
         txt.setVisibility(View.GONE);
      } else {
         time.setText(msg.getTime());
         // Example: a 40-character text shows time1 and deliver1 and hides time and deliver; a
         // text of 32 characters or fewer keeps time and deliver.
         if(msg.getMessage().length() > 32) {
            try {
               time1.setVisibility(View.VISIBLE);
               time1.setText(msg.getTime());
               time.setVisibility(View.GONE);
               deliver.setVisibility(View.GONE);
               deliver1.setVisibility(View.VISIBLE);
            } catch (Exception e) {
               ;
            }
         } else {
            try {
               time.setVisibility(View.VISIBLE);
               time.setText(msg.getTime());
               time1.setVisibility(View.GONE);
               deliver1.setVisibility(View.GONE);
               deliver.setVisibility(View.VISIBLE);
            } catch (Exception e) {
               ;
            }
         }

         txt.setText(msg.getMessage());
      }

      return convertView;
   }
}
