/*
 * Shares code 6 with the other chat attach buttons; only the activity differs.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * Picks a picture to send in the LINE chat.
 */
class LineAttachListener extends GalleryClickListener {

    LineAttachListener(LineAct activity) {
        super(activity, 6);
    }
}
