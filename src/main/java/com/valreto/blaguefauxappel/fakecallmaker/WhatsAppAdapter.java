/*
 * List adapter that draws WhatsApp-style chat rows from ChatMessage objects, using a right layout
 * for own messages and a left one for the contact's. Picture rows show a downscaled image from the
 * file path in the message text, with the time in the picture's own time view. Text rows place the
 * time in one of two views, chosen by text length. Delivery marks follow the shared
 * WhatsAppMain.fileSent flag and are hidden while it is true. Tapping a picture opens it through
 * WhatsAppImageClickListener.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.annotation.SuppressLint;
import android.content.Context;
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

public class WhatsAppAdapter extends BaseAdapter {

    final WhatsAppMain main;

    Context context;

    private List items;

    public WhatsAppAdapter(WhatsAppMain main, Context c, List listitems) {
        this.main = main;
        context = c;
        items = listitems;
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
        ChatMessage msg = (ChatMessage) items.get(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (((ChatMessage) items.get(position)).isMine()) {
            convertView = inflater.inflate(R.layout.wappright, null);
        } else {
            convertView = inflater.inflate(R.layout.wappleft, null);
        }

        TextView txtMsg = (TextView) convertView.findViewById(R.id.txtMsg);
        TextView timeset = (TextView) convertView.findViewById(R.id.timeset);
        TextView timeset1 = null;
        TextView deliver1 = null;
        TextView timeset2 = null;
        TextView deliver2 = null;
        TextView deliver = null;
        RelativeLayout rl5 = null;

        ImageView imageView1 = (ImageView) convertView.findViewById(R.id.imageview1);
        // findViewById returns null for an id the inflated layout lacks. Each later use of these
        // views sits in a try block whose catch stops that block at the first failing call,
        // leaving the remaining views as they were inflated.
        try {
            timeset1 = (TextView) convertView.findViewById(R.id.timeset1);
            deliver1 = (TextView) convertView.findViewById(R.id.deliver1);
            timeset2 = (TextView) convertView.findViewById(R.id.timeset2);
            deliver2 = (TextView) convertView.findViewById(R.id.deliver2);
            deliver = (TextView) convertView.findViewById(R.id.deliver);
            rl5 = (RelativeLayout) convertView.findViewById(R.id.rl5);
        } catch (Exception e) {
            rl5 = null;
        }

        // Picture rows use timeset2 and rl5 for the time, deliver2 for the mark, and hide the
        // plain deliver mark. timeset is hidden outside the try, so it stays hidden even if that
        // block stops early.
        if (msg.isImage()) {
            try {
                timeset2.setVisibility(View.VISIBLE);
                rl5.setVisibility(View.VISIBLE);
                timeset2.setText(msg.getTime());
                if (WhatsAppMain.fileSent) {
                    deliver2.setVisibility(View.GONE);
                } else {
                    deliver2.setVisibility(View.VISIBLE);
                }
                deliver.setVisibility(View.GONE);
            } catch (Exception e) {/*Do Nothing*/}
            timeset.setVisibility(View.GONE);
            imageView1.setVisibility(View.VISIBLE);
            File photo = new File(msg.getMessage());
            // The file named by the message text is decoded near 80x60 by
            // WhatsAppMain.decodeSampledBitmap, and a tap opens it at full size.
            imageView1.setImageBitmap(WhatsAppMain.decodeSampledBitmap(photo.getAbsolutePath(), 80, 60));
            imageView1.setOnClickListener(new WhatsAppImageClickListener(this, photo, msg));
            timeset.setText(msg.getTime());
            txtMsg.setVisibility(View.GONE);

        } else {
            timeset.setText(msg.getTime());
            // Text longer than 32 characters moves the time to timeset1 with deliver1 and hides
            // timeset and deliver. For example, a 33-character message uses timeset1, while a
            // 32-character one keeps timeset and deliver and hides timeset1 and deliver1.
            if (msg.getMessage().length() > 32) {
                try {
                    timeset1.setVisibility(View.VISIBLE);
                    timeset1.setText(msg.getTime());
                    timeset.setVisibility(View.GONE);
                    deliver.setVisibility(View.GONE);
                    if (WhatsAppMain.fileSent) {
                        deliver1.setVisibility(View.GONE);
                    } else {
                        deliver1.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {/*Do Nothing*/}
            } else {
                try {
                    timeset.setVisibility(View.VISIBLE);
                    timeset.setText(msg.getTime());
                    timeset1.setVisibility(View.GONE);
                    deliver1.setVisibility(View.GONE);
                    if (WhatsAppMain.fileSent) {
                        deliver.setVisibility(View.GONE);
                    } else {
                        deliver.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {/*Do Nothing*/}
            }
            txtMsg.setText(msg.getMessage());
        }
        return convertView;
    }
}
