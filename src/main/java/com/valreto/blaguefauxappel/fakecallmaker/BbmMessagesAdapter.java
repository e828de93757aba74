/*
 * Adds nothing to YahooAdapter; the constructor passes the BbmMain activity, the context and the
 * raw message list straight through.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Context;

import java.util.List;

/**
 * BBM rows: YahooAdapter's rows, its screen sharing the same layout ids.
 */
public class BbmMessagesAdapter extends YahooAdapter {

    public BbmMessagesAdapter(BbmMain main, Context context, List messages) {
        super(main, context, messages);
    }
}
