/*
 * List adapter for a chat screen backed by a list of ChatMessage objects. getView inflates a
 * right-side row for the user's own messages and a left-side row for everyone else's. It then
 * fills either a sampled image thumbnail, wired to TeleImageClickListener, or the text with one of
 * two time and delivery label arrangements. The sampling helpers decode a file twice, first for
 * its size only and then at a reduced scale.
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

public class TeleMainAdapter extends BaseAdapter {
Context context;

public TeleMainAdapter(TeleMain teleMain, Context context,List messages) {
        super();
        this.teleMain = teleMain;
        this.context = context;
        this.messages = messages;
    }

    /**
     * This is a raw list whose elements getView casts to ChatMessage, and positions index straight
     * into it.
     */
    private List messages;

/**
 * Picks the decoder's sampling factor from the image's smaller side. For example, with 800x600
 * bounds and an 80x60 request the image is wider than it is tall, so the factor is
 * round(600/60)=10. An image within the request on both sides keeps 1.
 */
public int calculateInSampleSize(BitmapFactory.Options opts,
        int req_width, int req_height) {
    int img_height = opts.outHeight;
    int img_width = opts.outWidth;
    int smpl = 1;

    if (img_height > req_height || img_width > req_width) {
        if (img_width > img_height) {
            smpl = Math.round((float) img_height / (float) req_height);
        } else {
            smpl = Math.round((float) img_width / (float) req_width);
        }
    }

    return smpl;
}

public Bitmap decodeSampledFile(String filepath,
        int req_width, int req_height) {
    BitmapFactory.Options opts = new BitmapFactory.Options();

    // The first pass only fills outWidth and outHeight for calculateInSampleSize. The second pass
    // decodes the pixels at that scale.
    opts.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(filepath, opts);

    opts.inSampleSize = calculateInSampleSize(opts, req_width, req_height);

    opts.inJustDecodeBounds = false;

    Bitmap bitmapObj = BitmapFactory.decodeFile(filepath, opts);

    return bitmapObj;
}

final TeleMain teleMain;
@Override
public int getCount() {
    return messages.size();
}

@Override
public Object getItem(int position) {
    return messages.get(position);
}

@Override
public long getItemId(int position) {
    return position;
}

@SuppressLint("InflateParams")
@Override
public View getView(final int position, View convertView, ViewGroup parent) {

    ChatMessage message = (ChatMessage) messages.get(position);
    LayoutInflater layoutInflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view;
    // A fresh row is inflated for every position and convertView is never used.
    if (((ChatMessage) messages.get(position)).isMine()) {
        view = layoutInflater.inflate(R.layout.teleright, null);
    }
    else
    {
        view = layoutInflater.inflate(R.layout.teleleft, null);
    }

    TextView txtMsg = (TextView) view.findViewById(R.id.txtMsg);
    TextView time1 = (TextView) view.findViewById(R.id.timeset);
    RelativeLayout rl1=null;ImageView imageView=null;TextView time1l=null;TextView dil=null;TextView time2l=null;TextView dir=null;
    TextView dil1=null;
    imageView=(ImageView)  view.findViewById(R.id.imageview1);
    // If a layout lacks one of these ids, that variable stays null. The try blocks below then
    // swallow the resulting exception, and the rest of the row is still filled.
    try{
        time1l=(TextView)  view.findViewById(R.id.timeset1);
        dil=(TextView)  view.findViewById(R.id.deliver1);
        time2l=(TextView)  view.findViewById(R.id.timeset2);
        dir=(TextView)  view.findViewById(R.id.deliver2);
        dil1=(TextView)  view.findViewById(R.id.deliver);
        rl1=(RelativeLayout)  view.findViewById(R.id.rl5);
    }
    catch(Exception e){}
    // For image messages the message text is a file path. The thumbnail is sampled toward 80x60,
    // and the inline time and text are hidden.
    if(message.isImage())//image
    {

        try{time2l.setVisibility(View.VISIBLE);
            rl1.setVisibility(View.VISIBLE);
            time2l.setText(message.getTime());
            dir.setVisibility(View.VISIBLE);
            dil1.setVisibility(View.GONE);
        }
        catch(Exception emn){}
        time1.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        final File imgFile = new  File(message.getMessage());
        Bitmap myBitmap;
        myBitmap= decodeSampledFile(imgFile.getAbsolutePath(), 80,60);
        imageView.setImageBitmap(myBitmap);
        imageView.setOnClickListener(new TeleImageClickListener(TeleMainAdapter.this,imgFile,message));
        time1.setText(message.getTime());
        txtMsg.setVisibility(View.GONE);
    }
    else{

        time1.setText(message.getTime());
        // Text longer than 32 characters moves the time to timeset1 and shows deliver1. Shorter
        // text keeps timeset visible and shows deliver.
        if(message.getMessage().length()>32)
        {try{time1l.setVisibility(View.VISIBLE);
            time1l.setText(message.getTime());
            time1.setVisibility(View.GONE);
            dil1.setVisibility(View.GONE);
            dil.setVisibility(View.VISIBLE);

        }
        catch(Exception e)
        {
        }
        }
        else
        {try{time1.setVisibility(View.VISIBLE);
            time1.setText(message.getTime());
            time1l.setVisibility(View.GONE);
            dil.setVisibility(View.GONE);
            dil1.setVisibility(View.VISIBLE);
        }
        catch(Exception e)
        {
        }
        }
        txtMsg.setText(message.getMessage());
    }
    return view;
}

}
