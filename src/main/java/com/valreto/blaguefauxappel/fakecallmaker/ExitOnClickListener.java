package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.DialogInterface;

class ExitOnClickListener implements DialogInterface.OnClickListener {
    final SamsungMain owner;

    ExitOnClickListener(SamsungMain samsungMain) {
        owner = samsungMain;
    }

    /**
     * Closes SamsungMain whichever dialog button was pressed; the button index is ignored.
     */
    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // A reply still pending would otherwise arrive after the screen has closed.
        owner.handler.removeCallbacks(owner.replyRunnable);
        owner.finish();
    }
}
