/*
 * Carries out the menu choice for one scripted message in CustomSms by changing the shared
 * AppGridFragment.items list and refreshing activity.messageAdapter.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.DialogInterface;

/**
 * Options are matched by label text, so these strings must equal the labels passed in. Unmatched
 * labels do nothing.
 */
class ModifyListener implements DialogInterface.OnClickListener {
    final CustomSms activity;

    private final CharSequence[] options;

    ModifyListener(CustomSms activity, CharSequence[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The index which points into options, so this array must be the same one the dialog was
        // built from, in the same order.
        if (this.options[which].equals("Remove")) {
            // Uses CustomSms.selectedPosition, which must point at the item picked.
            AppGridFragment.items.remove(CustomSms.selectedPosition);
            activity.messageAdapter.notifyDataSetChanged();
        } else if (this.options[which].equals("Edit Message")) {
            // The edit itself is left to CustomSms.showEditDialog; nothing is changed here.
            activity.showEditDialog();
        } else if (this.options[which].equals("Cancel")) {
            dialog.dismiss();
        } else if (this.options[which].equals("Remove all")) {
            // Clears the list that every screen reading AppGridFragment.items shares, not only
            // this screen's copy.
            AppGridFragment.items.clear();
            activity.messageAdapter.notifyDataSetChanged();
        }
    }
}
