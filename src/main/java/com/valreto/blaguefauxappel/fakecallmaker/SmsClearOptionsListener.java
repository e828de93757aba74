/*
 * Handles a choice from an options list by comparing the chosen label. "Remove" deletes the item
 * at HanoutSms.lastPosition, "Remove all" empties the list, and "Cancel" dismisses the dialog.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.DialogInterface;

class SmsClearOptionsListener implements DialogInterface.OnClickListener {
    final HanoutSms activity;

    private final CharSequence[] options;

    SmsClearOptionsListener(HanoutSms activity, CharSequence[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Matching uses exact label strings, so the options array must hold these texts; any other
        // label does nothing. Remove throws if lastPosition is outside the list.
        if (this.options[which].equals("Remove")) {
            AppGridFragment.items.remove(HanoutSms.lastPosition);
            activity.adapter.notifyDataSetChanged();
        } else if (this.options[which].equals("Remove all")) {
            // Empties the shared AppGridFragment.items, not only this list view.
            AppGridFragment.items.clear();
            activity.adapter.notifyDataSetChanged();
        } else if (this.options[which].equals("Cancel")) {
            dialog.dismiss();
        }
    }
}
