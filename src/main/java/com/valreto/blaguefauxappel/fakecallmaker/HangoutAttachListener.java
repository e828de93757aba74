/*
 * Passes request code 6, as every chat attach button except BBM's does.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * Picks a picture to send in the Hangouts chat.
 */
class HangoutAttachListener extends GalleryClickListener {

    HangoutAttachListener(HangoutAct activity) {
        super(activity, 6);
    }
}
