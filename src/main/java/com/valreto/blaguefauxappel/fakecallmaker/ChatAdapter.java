/*
 * List adapter that renders ChatMessage items as chat bubbles, inflating each row from a
 * right-side layout for the user's own messages or a left-side one for others. The avatar comes
 * from AppGridFragment.ownPhotoPath or photoPath, with a bundled drawable used when the path
 * equals the fixed marker string. Image messages show a thumbnail decoded at an 80 by 60 target
 * from the file path stored in the message text. A click on it opens the full image through
 * ChatImageClickListener, which reads the activity and context held here.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.app.Activity;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.io.File;
import java.util.List;

public class ChatAdapter extends BaseAdapter {
    /**
     * Overwritten by every row that loads a photo, so it refers only to the most recent avatar
     * built.
     */
    CircleBitmapDrawable drawable;

    final Activity activity;

    Context context;
    private List messages;

    public ChatAdapter(Activity activity, Context context, List messages) {
        this.activity = activity;
        this.context = context;
        this.messages = messages;
    }

    /**
     * Returns a sample factor from the bounds already in options, dividing the smaller side by its
     * requested size. Example: 1600 by 1200 for 80 by 60 has width over height, so it returns
     * round(1200 / 60) = 20. An image no larger than the request returns 1.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                return Math.round(((float) height) / ((float) reqHeight));
            }
            return Math.round(((float) width) / ((float) reqWidth));
        }
        return 1;
    }

    /**
     * Two passes: the first fills only the bounds into options, and the second decodes with the
     * computed sample size. BitmapFactory returns null when the file can't be decoded.
     */
    public Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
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

    /**
     * Ignores the recycled view and inflates a new row each time, because the row layout depends
     * on isMine and a recycled row may belong to the other side.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ChatMessage message = (ChatMessage) messages.get(i);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (((ChatMessage) messages.get(i)).isMine()) {
            view = mInflater.inflate(R.layout.hangout_right_item, null);
        } else {
            view = mInflater.inflate(R.layout.hangout_left_item, null);
        }

        TextView txtMsg = (TextView) view.findViewById(R.id.txtMsg);
        TextView txtTime = (TextView) view.findViewById(R.id.timeset);
        ImageView previewImage = (ImageView) view.findViewById(R.id.imageview1);

        TextView time2 = null;
        // Any failure in the avatar block is dropped, leaving the avatar image unset while the
        // rest of the row still renders.
        try {
            time2 = (TextView) view.findViewById(R.id.timeset2);
            ImageView imageView = (ImageView) view.findViewById(R.id.pimg1);
            Bitmap bitmap;
            if (message.isMine()) {
                // The literal path marks "no custom photo", and only that exact value selects the
                // bundled drawable.
                if (!AppGridFragment.ownPhotoPath.equals("res/drawable-hdpi-v4/contactpic.png")) {
                    try {
                        bitmap = BitmapFactory.decodeFile(new File(AppGridFragment.ownPhotoPath).getAbsolutePath());
                        drawable = new CircleBitmapDrawable(bitmap);
                        imageView.setImageDrawable(drawable);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.skype_default);
                    imageView.setImageBitmap(bitmap);
                }
            } else if (!AppGridFragment.photoPath.equals("res/drawable-hdpi-v4/contactpic.png")) {
                try {
                    bitmap = BitmapFactory.decodeFile(new File(AppGridFragment.photoPath).getAbsolutePath());
                    // decodeFile returns null when photoPath is not a readable file, for example a
                    // content URI string, so the content resolver is tried next.
                    if (bitmap == null) {
                        bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.parse(AppGridFragment.photoPath));
                    }
                    drawable = new CircleBitmapDrawable(bitmap);
                    imageView.setImageDrawable(drawable);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.skype_default);
                imageView.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            // ignore
        }

        if (message.isImage()) {
            try {
                // time2 is null when the layout has no timeset2 view, and the catch then skips the
                // second time field.
                time2.setVisibility(View.VISIBLE);
                time2.setText(message.getTime());
            } catch (Exception e) {
                // ignore
            }
            txtTime.setVisibility(View.GONE);
            previewImage.setVisibility(View.VISIBLE);
            // For image messages the message text holds the image's file path.
            File imageFile = new File(message.getMessage());
            Bitmap thumbnail = decodeSampledBitmap(imageFile.getAbsolutePath(), 80, 60);
            previewImage.setImageBitmap(thumbnail);
            previewImage.setOnClickListener(new ChatImageClickListener(this, imageFile, message));
            txtTime.setText(message.getTime());
            txtMsg.setVisibility(View.GONE);
        } else {
            txtTime.setText(message.getTime());
            try {
                txtTime.setVisibility(View.VISIBLE);
                txtTime.setText(message.getTime());
            } catch (Exception e) {
                // ignore
            }
            txtMsg.setText(message.getMessage());
        }
        return view;
    }
}
