package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Context;

import java.util.List;

/**
 * Skype rows: ChatAdapter's rows, whose round avatars default to skype_default.
 */
public class SkypeMessageAdapter extends ChatAdapter {

    public SkypeMessageAdapter(SkypeAct activity, Context context, List messages) {
        super(activity, context, messages);
    }
}
