/*
 * Shares code 2 with ImagePickListener; only the activity differs.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * Picks the contact's photo; HanoutSms crops the result (request 2, then 4).
 */
class PhotoClickListener extends GalleryClickListener {

    PhotoClickListener(HanoutSms activity) {
        super(activity, 2);
    }
}
