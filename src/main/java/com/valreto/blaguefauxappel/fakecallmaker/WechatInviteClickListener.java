/*
 * Gives GalleryClickListener WechatMain and request code 6; ChatScreensTest reaches it through
 * R.id.invitemore.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * Picks a picture to send in the WeChat chat.
 */
class WechatInviteClickListener extends GalleryClickListener {

    WechatInviteClickListener(WechatMain activity) {
        super(activity, 6);
    }
}
