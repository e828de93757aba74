/*
 * Uses code 3, so HanoutSms can tell this pick apart from PhotoClickListener's code 2.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * Picks the user's own photo; HanoutSms crops the result (request 3, then 7).
 */
class SecondPhotoClickListener extends GalleryClickListener {

    SecondPhotoClickListener(HanoutSms activity) {
        super(activity, 3);
    }
}
