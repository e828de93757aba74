/*
 * Uses code 6, the same code the other chat screens' picture buttons use.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * Picks a picture to send in the Hike chat.
 */
class HikeAttachListener extends GalleryClickListener {

    HikeAttachListener(HikeAct activity) {
        super(activity, 6);
    }
}
