/*
 * Gives GalleryClickListener YahooMain and request code 6; ChatScreensTest reaches it through
 * R.id.sendndbbm.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * Picks a picture to send in the Yahoo chat; its text goes out through YahooSendListener.
 */
class YahooSendClickListener extends GalleryClickListener {

    YahooSendClickListener(YahooMain activity) {
        super(activity, 6);
    }
}
