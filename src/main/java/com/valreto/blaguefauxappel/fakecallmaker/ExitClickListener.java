package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    final CustomSms activity;

    ExitClickListener(CustomSms activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unless AppGridFragment.enabled is set, leaving discards the scripted messages and resets
        // callKind and lastSelected to 10.
        if (!AppGridFragment.enabled) {
            AppGridFragment.items.clear();
            AppGridFragment.callKind = 10;
            AppGridFragment.lastSelected = 10;
        }
        activity.finish();
    }
}
