/*
 * All of the behaviour comes from GalleryClickListener; only the activity and the request code
 * differ.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * Picks a picture to send in the BBM chat; BbmMain reads request 7.
 */
class BbmAttachListener extends GalleryClickListener {

    BbmAttachListener(BbmMain activity) {
        super(activity, 7);
    }
}
