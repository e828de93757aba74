/*
 * Runs when the user schedules a fake call. It copies the trimmed name and number into
 * Profilecustom's static fields, turns the delay spinner position into milliseconds and picks the
 * recording path. After validation it saves the setup through contactDb, posts CallTimeoutRunnable
 * on the activity handler and sends the user to the home screen.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Intent;
import android.view.View;

class StartCallClickListener2 implements View.OnClickListener {

    final Profilecustom activity;

    StartCallClickListener2(Profilecustom activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Profilecustom.callerName = Profilecustom.nameField.getText().toString().trim();
        Profilecustom.callerNumber = Profilecustom.numberField.getText().toString().trim();
        // Positions 0 to 8 map to the delays below; any other value, including -1 when nothing is
        // selected, falls through to one hour.
        int pos = activity.delaySpinner.getSelectedItemPosition();
        if (pos == 0) {
            activity.callDelay = 5000; // 5 seconds

        } else if (pos == 1) {
            activity.callDelay = 10000; // 10 seconds
        } else if (pos == 2) {
            activity.callDelay = 30000; // 30 seconds
        } else if (pos == 3) {
            activity.callDelay = 60000; // 1 minute
        } else if (pos == 4) {
            activity.callDelay = 120000; // 2minute
        } else if (pos == 5) {
            activity.callDelay = 300000; // 5minute
        } else if (pos == 6) {
            activity.callDelay = 360000; // 6minute
        } else if (pos == 7) {
            activity.callDelay = 900000; // 15minute
        } else if (pos == 8) {
            activity.callDelay = 1800000; // 30minute
        } else
            activity.callDelay = 3600000; // 1hr

        // Priority: a selected list entry with a saved voice recording uses that file, a selected
        // entry without one uses column 5 of contactCursor, and otherwise a checked record box
        // uses the last recording; if none applies, recordPath keeps its earlier value.
        if (Listviewimage.isSelected && Recordvoice.recordingSaved) {

            activity.recordPath = Recordvoice.outputFile.getAbsolutePath();
            // The selection flag is cleared here, before validation, so a click rejected below
            // still uses it up.
            Listviewimage.isSelected = false;
        } else if (Listviewimage.isSelected) {
            activity.recordPath = activity.contactCursor.getString(5);
            Listviewimage.isSelected = false;
        } else if (Profilecustom.recordCheck.isChecked()) {
            try {
                // Any exception here leaves recordPath unchanged.
                activity.recordPath = Recordvoice.outputFile.getAbsolutePath();
            } catch (Exception e) {
            }
        }

        // The name is checked first, so an empty name shows only the name error even when the
        // number is empty too.
        if (Profilecustom.callerName.length() <= 0) {
            Profilecustom.nameField.setError("Enter Name.");
        } else if (Profilecustom.callerNumber.length() <= 0) {
            Profilecustom.numberField.setError("Enter Phone number.");
        } else {
            // The fifth argument is recordPath only when recording is checked, else "n"; the last
            // is "y" or "n" for vibration. The fourth is the spinner position as text, not the
            // delay in ms, for example "2" for 30 seconds.
            if (Profilecustom.vibrateCheck.isChecked() && Profilecustom.recordCheck.isChecked()) {
                activity.contactDb.insertFakeRecord(Profilecustom.callerName, Profilecustom.callerNumber, activity.selectedPhoto, String.valueOf(activity.delaySpinner.getSelectedItemPosition()),
                        activity.recordPath, "y");

            } else if (!Profilecustom.vibrateCheck.isChecked() && Profilecustom.recordCheck.isChecked()) {
                activity.contactDb.insertFakeRecord(Profilecustom.callerName, Profilecustom.callerNumber, activity.selectedPhoto, String.valueOf(activity.delaySpinner.getSelectedItemPosition()),
                        activity.recordPath, "n");

            } else if (Profilecustom.vibrateCheck.isChecked() && !Profilecustom.recordCheck.isChecked()) {
                activity.contactDb
                        .insertFakeRecord(Profilecustom.callerName, Profilecustom.callerNumber, activity.selectedPhoto, String.valueOf(activity.delaySpinner.getSelectedItemPosition()), "n", "y");

            } else {
                activity.contactDb
                        .insertFakeRecord(Profilecustom.callerName, Profilecustom.callerNumber, activity.selectedPhoto, String.valueOf(activity.delaySpinner.getSelectedItemPosition()), "n", "n");

            }

            // Runs callDelay ms from now, after the user has left this screen.
            activity.handler.postDelayed(new CallTimeoutRunnable(activity), activity.callDelay);

            // The home intent puts the app in the background; the posted call runnable stays
            // queued on activity.handler.
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(startMain);
        }
    }
}
