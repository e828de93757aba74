/*
 * Starts the gallery picker from SamsungMain with code 6; nothing here places a call.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * Picks a picture to send in the Samsung chat; its text goes out through SendMessageListener.
 */
class SamsungCallClickListener extends GalleryClickListener {

    SamsungCallClickListener(SamsungMain activity) {
        super(activity, 6);
    }
}
