/*
 * Uses code 6, matching the other chat attach buttons except BBM's.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * Picks a picture to send in the Telegram chat.
 */
class TeleAttachClickListener extends GalleryClickListener {

    TeleAttachClickListener(TeleMain activity) {
        super(activity, 6);
    }
}
