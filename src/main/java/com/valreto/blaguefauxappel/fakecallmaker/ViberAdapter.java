/*
 * List adapter for a chat screen of ChatMessage rows. getView inflates a right-side row for the
 * user's messages and a left-side row for others, and sets an avatar from the static photo paths
 * in AppGridFragment. It then fills either a rounded image thumbnail or the text with its time
 * label. Two rounding helpers mask a bitmap with 30 px or 12 px corners, and the sampling helpers
 * decode a file at reduced size. Tapping a thumbnail goes through ViberImageClickListener, which
 * starts the full-image screen from the activity field.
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

public class ViberAdapter extends BaseAdapter {
Context context;

/**
 * ViberImageClickListener starts the full-image screen through this activity.
 */
final ViberAct activity;
public ViberAdapter(ViberAct viberAct, Context context,List messages) {
        super();
        this.activity=viberAct;
        this.context = context;
        this.messages = messages;
    }

    private List messages;

/**
 * Returns a sampling factor taken from the smaller side of the decoded bounds, or 1 when the image
 * fits the request. For example, 1000x400 against 80x60 gives round(400/60)=round(6.67)=7.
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

/**
 * Returns a new ARGB_8888 bitmap of the same size whose corners are cut with a 30 px radius. The
 * input must not be null, since its width and height are read first.
 */
public Bitmap roundBitmapLarge(Bitmap bitmap) {
    Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
            bitmap.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);

    int color = 0xff424242;
    Paint paint = new Paint();
    Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    RectF rectF = new RectF(rect);
    float roundPx = 30;

    paint.setAntiAlias(true);
    canvas.drawARGB(0, 0, 0, 0);
    paint.setColor(color);
    canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

    // SRC_IN keeps the source bitmap only where the rounded shape was already drawn, so the fill
    // color itself does not show in the result.
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    canvas.drawBitmap(bitmap, rect, rect, paint);

    return output;
}

/**
 * Decodes in two passes: bounds only, then pixels at the computed inSampleSize. It returns
 * whatever the second decode gives, which the caller checks for null.
 */
public Bitmap decodeSampledFile(String filepath,
        int req_width, int req_height) {
    BitmapFactory.Options opts = new BitmapFactory.Options();

    opts.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(filepath, opts);

    opts.inSampleSize = calculateInSampleSize(opts, req_width, req_height);

    opts.inJustDecodeBounds = false;

    Bitmap bitmapObj = BitmapFactory.decodeFile(filepath, opts);

    return bitmapObj;
}

/**
 * Uses the same masking as roundBitmapLarge with 12 px corners and is applied to message
 * thumbnails.
 */
public Bitmap roundBitmapSmall(Bitmap bitmap) {
    Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
            bitmap.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);

    int color = 0xff424242;
    Paint paint = new Paint();
    Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    RectF rectF = new RectF(rect);
    float roundPx = 12;

    paint.setAntiAlias(true);
    canvas.drawARGB(0, 0, 0, 0);
    paint.setColor(color);
    canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    canvas.drawBitmap(bitmap, rect, rect, paint);

    return output;
}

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
    // A new row is inflated on every call, so convertView is ignored.
    if (((ChatMessage) messages.get(position)).isMine()) {
        view = layoutInflater.inflate(R.layout.viber_right_item, null);
    }
    else
    {
        view = layoutInflater.inflate(R.layout.viber_left_item, null);
    }

    TextView txtMsg = (TextView) view.findViewById(R.id.txtMsg);
    TextView time1 = (TextView) view.findViewById(R.id.timeset);
    RelativeLayout rl1=null;ImageView imageView=null;TextView time1l=null;TextView time2l=null;

    imageView=(ImageView)  view.findViewById(R.id.imageview1);
        // A layout without one of these ids leaves that variable null. The later visibility
        // updates sit in try blocks that swallow the resulting exception.
        try{
            time1l=(TextView)  view.findViewById(R.id.timeset1);
            time2l=(TextView)  view.findViewById(R.id.timeset2);
            rl1=(RelativeLayout)  view.findViewById(R.id.rl5);
            RelativeLayout rl2=(RelativeLayout)  view.findViewById(R.id.rl2);
        } catch(Exception err){
        }
        try
        {
            time2l=(TextView)  view.findViewById(R.id.timeset2);
            ImageView pimg=(ImageView)  view.findViewById(R.id.pimg1);

            // Own messages use ownPhotoPath and others use photoPath. Any failure while loading
            // leaves the avatar as the layout defines it.
            if(message.isMine())
            {
                // This literal path marks the placeholder picture. Any other value of ownPhotoPath
                // is read as a file path for the user's own avatar.
                if(!AppGridFragment.ownPhotoPath.equals("res/drawable-hdpi-v4/contactpic.png"))
                {
                    try{
                        pimg.setImageBitmap(
                                roundBitmapLarge(BitmapFactory.decodeFile(new  File(AppGridFragment.ownPhotoPath).getAbsolutePath())));
                    } catch (Exception err){
                        err.printStackTrace();
                    }
                }else
                {
                    Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.viber_default);
                    pimg.setImageBitmap(bm);
                }
            }
            else
            {
                // The contact picture is first tried as a file path. If that decode gives null,
                // the same string is parsed as a content Uri and read through MediaStore.
                Bitmap bitmap = BitmapFactory.decodeFile(new  File(AppGridFragment.photoPath).getAbsolutePath());
                if(!AppGridFragment.photoPath.equals("res/drawable-hdpi-v4/contactpic.png"))
                {
                    try{
                        pimg.setImageBitmap(
                                roundBitmapLarge(bitmap==null ? MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.parse(AppGridFragment.photoPath)) : bitmap));
                    } catch (Exception err){
                        err.printStackTrace();
                    }
                }else
                {
                    Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.viber_default);
                    pimg.setImageBitmap(bm);
                }
            }
        }
        catch (Exception err) {
        }
        // Image messages carry a file path in the message text. The thumbnail replaces the text,
        // and the time moves to timeset2 inside rl5.
        if(message.isImage())//son de imagen
    {
        try{time2l.setVisibility(View.VISIBLE);
            rl1.setVisibility(View.VISIBLE);
            time2l.setText(message.getTime());
        }
        catch(Exception mmm){
        }
        time1.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        final File imgFile = new  File(message.getMessage());
        Bitmap myBitmap;
        // The file is sampled toward 80x60 and then given 12 px corners; a missing or undecodable
        // file leaves the thumbnail empty.
        myBitmap= decodeSampledFile(imgFile.getAbsolutePath(), 80,60);
        myBitmap= myBitmap==null ? null : roundBitmapSmall(myBitmap);
        imageView.setImageBitmap(myBitmap);
        imageView.setOnClickListener(new ViberImageClickListener(ViberAdapter.this,imgFile,message));
        time1.setText(message.getTime());
        txtMsg.setVisibility(View.GONE);
    }
    else{
        time1.setText(message.getTime());
        // At 24 characters or more the time shows in timeset1 instead of timeset. For example, a
        // 30-character message hides timeset, while a 10-character one hides timeset1.
        if(message.getMessage().length()>=24)
        {try{time1l.setVisibility(View.VISIBLE);
            time1l.setText(message.getTime());
            time1.setVisibility(View.GONE);
        }catch(Exception mm){
        }}
        else
        {try{time1.setVisibility(View.VISIBLE);
            time1.setText(message.getTime());
            time1l.setVisibility(View.GONE);
        }catch(Exception mmm){
        }}
        txtMsg.setText(message.getMessage());
    }
    return view;
}

}
