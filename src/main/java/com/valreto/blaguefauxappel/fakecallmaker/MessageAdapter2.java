/*
 * Builds the chat rows for the messenger screen. Each ChatMessage gets a right-hand or left-hand
 * layout by isMine; only row 0 shows a date header with today's date, and incoming rows show the
 * contact photo read from AppGridFragment.photoPath. Image messages treat their text as a file
 * path, decode a small sampled copy through decodeSampledBitmap, round its corners with
 * getRoundedBitmap and open the full image on click through ImageClickListener2; text messages get
 * a bubble background for their side.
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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MessageAdapter2 extends BaseAdapter {

    final MessengerAct activity;
    CircleBitmapDrawable roundedDrawable;
    Context context;
    private List messages = null;

    public MessageAdapter2(MessengerAct activity, Context context, List messages) {
        this.activity = activity;
        this.context = context;
        this.messages = messages;
    }

    // ==========================
    // Helper utilities for image decoding & rounding
    // ==========================
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Compares the smaller side with its request: for a 400x300 image and 80x60 requested,
        // width is larger, so round(300/60) = 5; a 300x400 image gives round(300/80) = 4. An image
        // within both limits keeps 1.
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }
        return inSampleSize;
    }

    public Bitmap getRoundedBitmap(Bitmap bitmap) {
        // Same size as the input, with an alpha channel so the cut corners can be transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // Draws the mask, a rounded rectangle with 12 px corner radii; only its opacity matters,
        // not the grey color.
        canvas.drawRoundRect(rectF, 12, 12, paint);

        // SRC_IN keeps source pixels only where the mask is opaque, so the bitmap shows inside the
        // rounded shape and the corners stay clear.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    public Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        BitmapFactory.Options o = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight without
        // allocating pixels, and its null result is ignored.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);

        // Calculate inSampleSize
        o.inSampleSize = calculateInSampleSize(o, reqWidth, reqHeight);
        // Must be reset, or the second pass would also return no bitmap; it returns null when the
        // file cannot be decoded.
        o.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, o);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        View v = convertView;
        ChatMessage message = (ChatMessage) messages.get(i);
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is never reused. Each row inflates the layout that matches whether the message is
        // mine.
        if (((ChatMessage) messages.get(i)).isMine()) {
            v = inflate.inflate(R.layout.messenger_right_item, null);
        } else {
            v = inflate.inflate(R.layout.messege_left_item, null);
        }

        // These three views are read outside the guarded block, so both row layouts need the ids
        // rl, txtMsg and imageview1 for the code below.
        final RelativeLayout layoutContent = (RelativeLayout) v.findViewById(R.id.rl);
        final TextView lblContent = (TextView) v.findViewById(R.id.txtMsg);
        final ImageView imageview1 = (ImageView) v.findViewById(R.id.imageview1);
        // Any exception in the header or avatar setup abandons the rest of that setup, but the row
        // is still returned.
        try {
            ImageView pimg = (ImageView) v.findViewById(R.id.pimg1);
            final TextView timewec = (TextView) v.findViewById(R.id.timewec);
            TextView line1 = (TextView) v.findViewById(R.id.line1);
            TextView line2 = (TextView) v.findViewById(R.id.line2);
            // Only the first row keeps the date header, formatted as day/month/year followed by
            // the short weekday name; every later row hides the header text and both divider
            // lines.
            if (i == 0) {
                timewec.setText(new SimpleDateFormat("dd/MM/yyyy,EEE").format(new Date()));
            } else {

                try {
                    timewec.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                    line1.setVisibility(View.GONE);
                } catch (Exception e1) {
                }
            }

            if (!message.isMine()) {
                // A path equal to this resource string selects the default avatar; any other path
                // is tried as a file, then as a content Uri.
                if (!AppGridFragment.photoPath.equals("res/drawable-hdpi-v4/contactpic.png")) {

                    try {
                        Bitmap realimage = BitmapFactory.decodeFile(new File(AppGridFragment.photoPath).getAbsolutePath());
                        if (realimage == null) {

                            // Reached when the path is not a decodable file; a failure here is
                            // printed and leaves the avatar unset.
                            realimage = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.parse(AppGridFragment.photoPath));
                        }

                        roundedDrawable = new CircleBitmapDrawable(realimage);
                        pimg.setImageDrawable(roundedDrawable);
                    } catch (Exception e) {

                        e.printStackTrace();

                    }

                } else {

                    pimg.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.msg_default));

                }

            }

        } catch (Exception e) {
        }

        // For image messages the message text is a file path; the 80x60 request sets the sampling
        // of the decoded copy, not its displayed size.
        if (message.isImage()) {

            imageview1.setVisibility(View.VISIBLE);
            lblContent.setVisibility(View.GONE);
            File imgFile = new File(message.getMessage());
            String pic2 = imgFile.getAbsolutePath();
            Bitmap square = decodeSampledBitmap(pic2, 80, 60);
            // A missing or undecodable file leaves the thumbnail empty.
            imageview1.setImageBitmap(square == null ? null : getRoundedBitmap(square));
            imageview1.setOnClickListener(new ImageClickListener2(this, imgFile, message));

        } else {

            if (message.isMine()) {
                layoutContent.setBackgroundResource(R.drawable.messengerdrawable);
            } else {
                layoutContent.setBackgroundResource(R.drawable.messegewhite);
            }
            lblContent.setText(message.getMessage());
        }

        return v;
    }

}
