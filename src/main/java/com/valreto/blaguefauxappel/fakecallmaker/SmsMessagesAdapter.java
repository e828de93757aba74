/*
 * The activity is passed twice, once as the owner and once as the Context the parent class
 * expects.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import java.util.List;

/**
 * Android SMS rows: the SMS-style rows of SamsungMessageAdapter, text only.
 */
public class SmsMessagesAdapter extends SamsungMessageAdapter {

    public SmsMessagesAdapter(AndroidSMSMain activity, List messages) {
        super(activity, activity, messages);
    }
}
