/*
 * Base click handler for every contact button. The subclasses and the CustomSms constructor differ
 * only in the activity and the request code they pass.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

/**
 * Opens the address book on phone numbers. The picked row comes back to the activity's
 * onActivityResult with requestCode, which reads its name, number and photo.
 */
class ContactPickListener implements View.OnClickListener {

    final Activity activity;
    final int requestCode;

    ContactPickListener(CustomSms activity) {
        this(activity, CustomSms.contactRequestCode);
    }

    ContactPickListener(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View v) {
        // ACTION_PICK on the Phone content URI lists single phone numbers, so the returned URI
        // points at one phone data row rather than a whole contact.
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), requestCode);
    }
}
