/*
 * List adapter for a Samsung-style chat. Own messages use a right-hand layout and others a
 * left-hand one. Each row shows the sender avatar, time, text or a downscaled picture, and only
 * the first row carries a date header. Avatars come from static photo paths on AppGridFragment.
 * Picture rows decode their file through decodeSampledBitmap and open full size through
 * ImageMessageClickListener, which reads this adapter's context and owner fields.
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

public class SamsungMessageAdapter extends BaseAdapter {
    /**
     * Package-visible because ImageMessageClickListener builds its intent from this context.
     */
    Context context;
    private List messages;
    /**
     * The activity used to start the full-image screen when a picture is tapped.
     */
    final Activity owner;

    public SamsungMessageAdapter(Activity samsungMain, Context context, List messages) {
        this.owner = samsungMain;
        this.context = context;
        this.messages = messages;
    }

    /**
     * Picks the shrink factor from the bounds in options; it stays 1 when both sides already fit.
     * Example: a 400x300 image with a request of 80x60 is landscape, giving round(300/60) = 5; a
     * 300x400 image gives round(300/80) = 4.
     */
    public int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        // Dimensions from the bounds-only decode; they must be filled before this runs.
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Scale by the ratio of the smaller side to its requested size
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);

            }
        }

        return inSampleSize;
    }

    public Bitmap decodeSampledBitmap(String path,
                                      int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call returns null and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // The second pass reuses the same options, so the computed inSampleSize applies to the
        // real pixel decode; it returns null if the file cannot be decoded.
        return BitmapFactory.decodeFile(path, options);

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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every element must be a ChatMessage; any other type throws ClassCastException on this
        // cast.
        ChatMessage message = (ChatMessage) getItem(position);
        LayoutInflater messageInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View messageView;
        // isMine decides the side: own messages get the right-hand layout, and all others get the
        // left-hand one.
        if (((ChatMessage) messages.get(position)).isMine()) {
            messageView = messageInflater.inflate(R.layout.samsungright, null);
        } else {
            messageView = messageInflater.inflate(R.layout.samsungleft, null);
        }

        TextView messageText = (TextView) messageView.findViewById(R.id.txtMsg);
        TextView timeView = (TextView) messageView.findViewById(R.id.timesam);
        ImageView contimg = (ImageView) messageView.findViewById(R.id.contimg);
        ImageView imageview1 = (ImageView) messageView.findViewById(R.id.imageview1);
        TextView messageDate = (TextView) messageView.findViewById(R.id.timewec);
        TextView line1 = (TextView) messageView.findViewById(R.id.line1);
        TextView line2 = (TextView) messageView.findViewById(R.id.line2);

        // Only row 0 shows the date header, formatted as day/month/year followed by the short
        // weekday name. It uses the current date, not the message's own time.
        if (position == 0) {
            messageDate.setText(new SimpleDateFormat("dd/MM/yyyy,EEE").format(new Date()));
        } else {
            // Later rows hide the header text and both divider lines. The try block swallows the
            // NullPointerException thrown when an inflated layout lacks any of these views.
            try {
                messageDate.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
            } catch (Exception e) {
            }

        }

        // getTime is shown as stored; for messages made in this package it is an "hh:mm a" string.
        timeView.setText(message.getTime());
        try {
            if (message.isMine()) {
                // The literal path marks "no custom picture." Own rows use
                // AppGridFragment.ownPhotoPath as the avatar URI, other rows use photoPath, and
                // otherwise the bundled default is shown. A null field throws into the outer catch
                // and leaves the avatar unset.
                if (!(AppGridFragment.ownPhotoPath.equals("res/drawable-hdpi-v4/contactpic.png"))) {
                    try {
                        contimg.setImageURI(Uri.parse(AppGridFragment.ownPhotoPath));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    contimg.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.samsung_default));
                }
            } else {
                if (!(AppGridFragment.photoPath.equals("res/drawable-hdpi-v4/contactpic.png"))) {
                    try {
                        contimg.setImageURI(Uri.parse(AppGridFragment.photoPath));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    contimg.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.samsung_default));
                }
            }
        } catch (Exception e) {

        }

        // For picture messages the stored message text is the image file path.
        if (((ChatMessage) messages.get(position)).isImage()) {
            File imageFile = new File(message.getMessage());
            Bitmap myBitmap = decodeSampledBitmap(imageFile.getAbsolutePath(), 80, 60);
            imageview1.setImageBitmap(myBitmap);
            // The listener keeps the File and the message so that a tap can pass the full path and
            // the sender name on.
            imageview1.setOnClickListener(new ImageMessageClickListener(this, imageFile, message));
            imageview1.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.GONE);

        } else {
            // Both visibilities are set here so the row's state never depends on layout defaults.
            messageText.setText(message.getMessage());
            imageview1.setVisibility(View.GONE);
            messageText.setVisibility(View.VISIBLE);
        }

        return messageView;
    }
}
