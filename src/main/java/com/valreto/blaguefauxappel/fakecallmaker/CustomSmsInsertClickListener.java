/*
 * Click handler that saves the CustomSms chat script as one row of the "fake" table. It copies
 * name and number into AppGridFragment statics and joins every message text into one string. It
 * then checks name and then number. With at least one message it maps the delay spinner to
 * milliseconds and schedules refreshTask. It then reads every stored name to choose between
 * updateFakeEntry and insertFakeEntry, shows a toast and finishes the activity.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.view.View;
import android.widget.Toast;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

class CustomSmsInsertClickListener implements View.OnClickListener {
    final CustomSms activity;

    CustomSmsInsertClickListener(CustomSms customSms) {
        this.activity=customSms;
    }

    @Override
    public void onClick(View v)
    {
        // Set before any check, so it stays true even when validation below fails and nothing is
        // stored.
        AppGridFragment.chatSaved = true;
        String msgResult = "";
        AppGridFragment.contactName = CustomSms.nameField.getText().toString().trim();
        AppGridFragment.contactNumber = CustomSms.numberField.getText().toString().trim();
        // Each text is followed by a comma, so messages "hi" and "ok" give "hi,ok,"; an empty list
        // leaves msgResult as "".
        for (int i = 0; i < AppGridFragment.items.size(); i++) {
            msgResult = msgResult + ((ChatMessage) AppGridFragment.items.get(i)).getMessage() + ",";
        }
        // Only the first empty field gets an error, and the activity stays open with nothing
        // saved.
        if (CustomSms.nameField.getText().toString().trim().equals("")) {
            CustomSms.nameField.setError("Enter  name");
        } else if (CustomSms.numberField.getText().toString().trim().equals("")) {
            CustomSms.numberField.setError("Enter phone number");
        } else {
            if (AppGridFragment.items.size() != 0) {
                AppGridFragment.delayPosition = this.activity.spinner.getSelectedItemPosition();
                // Positions 0 to 8 map to 5 s, 10 s, 30 s, then 1, 2, 5, 6, 15 and 30 minutes; any
                // other position falls to 60 minutes. For example, position 4 gives 2 * 60000 =
                // 120000 ms. The database stores the position, not the milliseconds.
                if (AppGridFragment.delayPosition == 0) {
                    this.activity.notifyDelay = 5000;
                } else if (AppGridFragment.delayPosition == 1) {
                    this.activity.notifyDelay = 10000;
                } else if (AppGridFragment.delayPosition == 2) {
                    this.activity.notifyDelay = 30000;
                } else if (AppGridFragment.delayPosition == 3) {
                    this.activity.notifyDelay = 60000;
                } else if (AppGridFragment.delayPosition == 4) {
                    this.activity.notifyDelay = 2 * 60000;
                } else if (AppGridFragment.delayPosition == 5) {
                    this.activity.notifyDelay = 5 * 60000;
                } else if (AppGridFragment.delayPosition == 6) {
                    this.activity.notifyDelay = 6 * 60000;
                } else if (AppGridFragment.delayPosition == 7) {
                    this.activity.notifyDelay = 15 * 60000;
                } else if (AppGridFragment.delayPosition == 8) {
                    this.activity.notifyDelay = 30 * 60000;
                } else {
                    this.activity.notifyDelay = 60 * 60000;
                }
                // refreshTask runs on the activity's handler once notifyDelay milliseconds have
                // passed.
                this.activity.handler.postDelayed(this.activity.refreshTask, this.activity.notifyDelay);
                try {
                    // The cursor comes back already on its first row, so the do-while reads column
                    // 1 (name) of every row. On an empty table the first getString throws, the
                    // catch ignores it, and messages gains nothing.
                    this.activity.savedCursor = this.activity.dbHelper.queryAllFakeCalls();
                    do {
                        this.activity.messages.add(this.activity.savedCursor.getString(1));
                    } while (this.activity.savedCursor.moveToNext());
                } catch (Exception e) {
                   
                }
                boolean record = false;
                // If any stored name equals contactName, the existing row is updated instead of
                // inserting a duplicate.
                for (int i = 0; i < this.activity.messages.size(); i++) {
                    // Exact, case-sensitive match; "fake" has no unique constraint, so this check
                    // is what keeps one row per name.
                    if (this.activity.messages.get(i).equals(AppGridFragment.contactName)) {
                        record = true;
                    }
                }
                if (record) {
                    // A picked photo path becomes the sender image; without one, both image
                    // columns get the string value of the contactpic drawable resource. The
                    // recipient image is that default in every branch.
                    if (AppGridFragment.photoPath != null) {
                        String defaultRecipientImage = this.activity.getResources().getString(R.drawable.contactpic);
                        this.activity.dbHelper.updateFakeEntry(AppGridFragment.contactName, AppGridFragment.contactNumber, AppGridFragment.photoPath, defaultRecipientImage, msgResult, AppGridFragment.delayPosition);
                    } else {
                        String defaultRecipientImage = this.activity.getResources().getString(R.drawable.contactpic);
                        this.activity.dbHelper.updateFakeEntry(AppGridFragment.contactName, AppGridFragment.contactNumber, defaultRecipientImage, defaultRecipientImage, msgResult, AppGridFragment.delayPosition);
                    }
                } else if (AppGridFragment.photoPath != null) {
                    String defaultRecipientImage = this.activity.getResources().getString(R.drawable.contactpic);
                    this.activity.dbHelper.insertFakeEntry(AppGridFragment.contactName, AppGridFragment.contactNumber, AppGridFragment.photoPath, defaultRecipientImage, msgResult, AppGridFragment.delayPosition);
                } else {
                    String defaultRecipientImage = this.activity.getResources().getString(R.drawable.contactpic);
                    this.activity.dbHelper.insertFakeEntry(AppGridFragment.contactName, AppGridFragment.contactNumber, defaultRecipientImage, defaultRecipientImage, msgResult, AppGridFragment.delayPosition);
                }
                // The same toast follows an update as well as an insert; finish then closes
                // CustomSms.
                Toast.makeText(this.activity.getApplicationContext(), "inserted successfully", Toast.LENGTH_LONG).show();
                this.activity.finish();
            } else {
                // With no messages, nothing is saved or scheduled, and the activity stays open.
                Toast.makeText(this.activity.getApplicationContext(), "Messages should not be null", Toast.LENGTH_LONG).show();
            }
        }
    }
}
