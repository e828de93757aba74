/*
 * Does the same gallery pick as PhotoClickListener, but for CustomSms; both use code 2.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * Picks the contact's photo; CustomSms crops the result (request 2, then 3).
 */
class ImagePickListener extends GalleryClickListener {

    ImagePickListener(CustomSms activity) {
        super(activity, 2);
    }
}
