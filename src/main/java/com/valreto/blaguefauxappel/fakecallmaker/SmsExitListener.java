package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.DialogInterface;

class SmsExitListener implements DialogInterface.OnClickListener {
    final HanoutSms activity;

    SmsExitListener(HanoutSms activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unless AppState.enabled is set, leaving discards the scripted messages and resets
        // callKind and lastSelected to 10.
        if (!AppState.enabled) {
            AppState.items.clear();
            AppState.callKind = 10;
            AppState.lastSelected = 10;
        }
        activity.finish();
    }
}
