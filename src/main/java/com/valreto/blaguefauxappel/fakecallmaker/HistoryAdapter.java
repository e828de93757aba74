/*
 * Builds one row per entry in HistoryAct.names, reading the picture path at the same index of the
 * parallel paths list. Each row opens its entry on tap and offers removal on long press.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class HistoryAdapter extends BaseAdapter {
   final HistoryAct owner;
   Context context;

   public HistoryAdapter(HistoryAct owner, Context context) {
      this.owner = owner;
      this.context = context;
   }

   public int getCount() {
      return this.owner.names.size();
   }

   public Object getItem(int arg0) {
      // Rows are bound by position only; no item object or stable id is exposed.
      return null;
   }

   public long getItemId(int arg0) {
      return 0L;
   }

   public View getView(int position, View convertView, ViewGroup parent) {
      // Inflates a new row on every call instead of reusing convertView.
      convertView = LayoutInflater.from(this.owner.getApplicationContext()).inflate(R.layout.custom, null);
      ImageView image = (ImageView)convertView.findViewById(R.id.dailerimage);
      TextView nameView = (TextView)convertView.findViewById(R.id.msgnames);
      RelativeLayout layr = (RelativeLayout)convertView.findViewById(R.id.dailerimage1);

      try {
         nameView.setText(this.owner.names.get(position).toString());
         // A path equal to this literal is the stored default picture and maps to the bundled
         // drawable; any other string is treated as an image URI.
         if(((String)this.owner.paths.get(position)).equals("res/drawable-hdpi-v4/contactpic.png")) {
            image.setImageResource(R.drawable.contactpic);
         } else {
            image.setImageURI(Uri.parse((String)this.owner.paths.get(position)));
         }

         convertView.setOnClickListener(new HistoryItemClickListener(this, position));
         convertView.setOnLongClickListener(new HistoryItemLongClickListener(this, position));
      } catch (Exception e) {
         ;
      }

      return convertView;
   }
}
