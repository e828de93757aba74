/*
 * Gives GalleryClickListener WhatsAppMain with 7, unlike the 6 that most other chat screens pass.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * Picks a picture to send in the WhatsApp chat; WhatsAppMain reads request 7.
 */
class WhatsAppAttachClickListener extends GalleryClickListener {

    WhatsAppAttachClickListener(WhatsAppMain activity) {
        super(activity, 7);
    }
}
