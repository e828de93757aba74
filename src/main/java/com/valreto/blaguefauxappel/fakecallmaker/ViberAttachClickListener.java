/*
 * Gives GalleryClickListener ViberAct and request code 6, the code ChatScreensTest's viber case
 * answers with.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * Picks a picture to send in the Viber chat.
 */
class ViberAttachClickListener extends GalleryClickListener {

    ViberAttachClickListener(ViberAct activity) {
        super(activity, 6);
    }
}
