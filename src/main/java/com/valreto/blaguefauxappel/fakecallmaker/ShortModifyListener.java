package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.DialogInterface;

/**
 * Label matching works as in ModifyListener, without the edit option.
 */
class ShortModifyListener implements DialogInterface.OnClickListener {
    final CustomSms activity;

    private final CharSequence[] options;

    ShortModifyListener(CustomSms activity, CharSequence[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.options[which].equals("Remove")) {
            AppGridFragment.items.remove(CustomSms.pendingRequest);
            activity.messageAdapter.notifyDataSetChanged();
        } else if (this.options[which].equals("Remove all")) {
            // Empties the shared AppGridFragment.items, not only this list view.
            AppGridFragment.items.clear();
            activity.messageAdapter.notifyDataSetChanged();
        } else if (this.options[which].equals("Cancel")) {
            dialog.dismiss();
        }
    }
}
