/*
 * Returning true consumes every touch, so the image gets no click or long-press handling of its
 * own, and only ACTION_UP acts.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the promo image does what the download button does, once the finger is lifted.
 */
class ImageTouchListener implements View.OnTouchListener {
    final FullScreenAd activity;

    ImageTouchListener(FullScreenAd activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A fresh DownloadClickListener is built on each lift, so that path also finishes the
            // promo page.
            new DownloadClickListener(activity).onClick(v);
        }
        return true;
    }
}
