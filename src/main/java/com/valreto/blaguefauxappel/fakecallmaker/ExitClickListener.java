/*
 * Dialog handler that leaves the CustomSms editor and first resets the shared chat state held in
 * AppGridFragment.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    final CustomSms activity;

    ExitClickListener(CustomSms activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unless AppGridFragment.chatSaved is set, leaving discards the scripted messages and resets
        // photoSource and ownPhotoSource to 10.
        if (!AppGridFragment.chatSaved) {
            AppGridFragment.items.clear();
            AppGridFragment.photoSource = 10;
            AppGridFragment.ownPhotoSource = 10;
        }
        // The reset runs before finish(), so anything that reads AppGridFragment afterwards sees
        // the cleared list.
        activity.finish();
    }
}
