/*
 * The same gallery pick as the other chat screens, started from SkypeAct with code 6.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * Picks a picture to send in the Skype chat.
 */
class SkypeAttachClickListener extends GalleryClickListener {

    SkypeAttachClickListener(SkypeAct activity) {
        super(activity, 6);
    }
}
