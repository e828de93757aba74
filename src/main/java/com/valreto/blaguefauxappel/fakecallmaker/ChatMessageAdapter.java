/*
 * List adapter that builds one chat row per ChatMessage, showing either the message text or a
 * downscaled picture. Rows are styled from static fields on AppGridFragment: isHanout picks one
 * palette family, and hanoutType or smsType picks the palette within it. Picture messages hold a
 * file path as their text. That path goes through decodeSampledBitmap, which reads the image
 * bounds, picks a sample size with calculateInSampleSize, and then decodes the reduced bitmap.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.io.File;
import java.util.List;

public class ChatMessageAdapter extends BaseAdapter {

    /**
     * Static, so each constructor call replaces the list that every instance of this adapter
     * reads; getCount and getItem always use the most recently passed list.
     */
    static List messages;
    private Context context;

    public ChatMessageAdapter(Context context, List messages) {
        this.context = context;
        ChatMessageAdapter.messages = messages;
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
        // The cast assumes every list element is a ChatMessage; any other element type throws
        // ClassCastException here.
        ChatMessage message = (ChatMessage) getItem(position);
        LayoutInflater messageInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated on every call and convertView is ignored, so no state carries over
        // from a recycled row; that is why neither branch below has to undo the other's settings.
        View messageView = messageInflater.inflate(R.layout.addmsgitem, null);

        TextView senderName = (TextView) messageView.findViewById(R.id.lblMsgFrom);
        TextView messageText = (TextView) messageView.findViewById(R.id.txtMsg);
        ImageView imageview1 = (ImageView) messageView.findViewById(R.id.imageview1);
        senderName.setText(message.getName());

        // Hangout-style palettes, chosen by hanoutType 1 to 7; any other value leaves the layout's
        // default colours and background.
        if (AppGridFragment.isHanout) {
            if (AppGridFragment.hanoutType == 1) {
                senderName.setTextColor(Color.parseColor("#0f9d58"));
                messageText.setBackgroundResource(R.drawable.hangoutdrawable);
            } else if (AppGridFragment.hanoutType == 2) {
                messageText.setBackgroundColor(Color.parseColor("#e6f7fe"));
                senderName.setTextColor(Color.parseColor("#00aff0"));
            } else if (AppGridFragment.hanoutType == 3) {
                messageText.setBackgroundColor(Color.parseColor("#a8dff2"));
                senderName.setTextColor(Color.parseColor("#774f99"));
            } else if (AppGridFragment.hanoutType == 4) {
                messageText.setBackgroundColor(Color.parseColor("#ffffff"));
                messageText.setTextColor(Color.parseColor("#000000"));
                senderName.setTextColor(Color.parseColor("#0F6AB5"));
            } else if (AppGridFragment.hanoutType == 5) {
                messageText.setBackgroundColor(Color.parseColor("#9dd035"));
                messageText.setTextColor(Color.parseColor("#000000"));
                senderName.setTextColor(Color.parseColor("#273133"));
            } else if (AppGridFragment.hanoutType == 6) {
                messageText.setBackgroundColor(Color.parseColor("#ffffff"));
                messageText.setTextColor(Color.parseColor("#000000"));
                senderName.setTextColor(Color.parseColor("#6e2b68"));
            } else if (AppGridFragment.hanoutType == 7) {
                messageText.setBackgroundColor(Color.parseColor("#8ec3e2"));
                senderName.setTextColor(Color.parseColor("#2f5676"));
            }
        } else {
            // Non-hangout palettes, chosen by smsType; only 1, 2, 3, 4 and 6 are handled, so 5 or
            // any other value keeps the layout defaults.
            if (AppGridFragment.smsType == 1) {
                messageText.setBackgroundResource(R.drawable.hike_right_draw);
                senderName.setTextColor(Color.parseColor("#0f8fe1"));
            } else if (AppGridFragment.smsType == 2) {
                messageText.setBackgroundColor(Color.parseColor("#0084ff"));
                messageText.setTextColor(Color.parseColor("#ffffff"));
                senderName.setTextColor(Color.parseColor("#0084ff"));
            } else if (AppGridFragment.smsType == 3) {
                messageText.setBackgroundColor(Color.parseColor("#b2ed8b"));
            } else if (AppGridFragment.smsType == 4) {
                messageText.setBackgroundColor(Color.parseColor("#f3ffe8"));
                senderName.setTextColor(Color.parseColor("#54759e"));
            } else if (AppGridFragment.smsType == 6) {
                messageText.setBackgroundColor(Color.parseColor("#f3ffe8"));
                senderName.setTextColor(Color.parseColor("#2f4444"));
            }
        }


        // For picture messages the message text is a file path rather than displayable text.
        if (message.isImage()) {
            File imageFile = new File(message.getMessage());
            // The picture is decoded for a requested size of 80 by 60 pixels; decodeSampledBitmap
            // may return a larger bitmap than that, because sampling is only by whole factors.
            Bitmap myBitmap = decodeSampledBitmap(imageFile.getAbsolutePath(), 80, 60);
            imageview1.setImageBitmap(myBitmap);

            imageview1.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.GONE);

        } else {
            // The text view is already visible in a freshly inflated row, so only the picture view
            // needs hiding.
            messageText.setText(message.getMessage());
            imageview1.setVisibility(View.GONE);
        }

        return messageView;
    }

    /**
     * Returns the whole-number factor by which to shrink the image, based on the bounds already
     * stored in options. If neither side exceeds its request, the factor stays 1.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        // These are the dimensions from the bounds-only decode; this method reads only those and
        // never decodes pixels itself.
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Both sides must fit for the factor to stay 1; a single oversized side is enough to
        // scale.
        if (height > reqHeight || width > reqWidth) {

            // Scale by the ratio of the smaller side to its requested size
            if (width > height) {
                // Landscape example: a 400x300 image with a request of 80x60 gives round(300/60) =
                // 5. The decoder may round this down to a power of two.
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                // Portrait or square example: a 300x400 image with a request of 80x60 gives
                // round(300/80) = round(3.75) = 4.
                inSampleSize = Math.round((float) width / (float) reqWidth);

            }
        }

        return inSampleSize;
    }

    /**
     * Two-pass decode: the first pass fills only outWidth and outHeight, and the second decodes
     * the pixels at the chosen sample size. It returns null when the file cannot be decoded.
     */
    public static Bitmap decodeSampledBitmap(String path,
                                             int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag set, decodeFile allocates no pixels and returns null, but it still fills
        // the size fields of options.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // The same options object is reused, so inSampleSize from the bounds pass now applies to
        // the real decode.
        return BitmapFactory.decodeFile(path, options);

    }

}
