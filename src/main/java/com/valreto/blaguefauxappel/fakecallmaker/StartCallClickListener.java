/*
 * Saves the HanoutSms conversation and schedules its notification. It records the contact in
 * static AppGridFragment fields, joins the message texts, and validates the name and sender. It
 * then maps the spinner position to a delay and posts owner.updateTask after it. Finally it looks
 * up the contact name among the stored entries, updates or inserts the entry with the default
 * picture string standing in for missing photos, and finishes the screen.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.view.View;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

class StartCallClickListener implements View.OnClickListener {
   final HanoutSms owner;

   StartCallClickListener(HanoutSms owner) {
      this.owner = owner;
   }

   public void onClick(View v) {
      // These assignments run before validation, so a failed check still leaves chatSaved,
      // contactName and contactNumber changed.
      AppGridFragment.chatSaved = true;
      String messageList = "";
      AppGridFragment.contactName = HanoutSms.nameInput.getText().toString().trim();
      // Type 4 stores an empty contact number.
      if(AppGridFragment.hanoutType != 4) {
         AppGridFragment.contactNumber = HanoutSms.senderInput.getText().toString().trim();
      } else {
         AppGridFragment.contactNumber = "";
      }

      // Joins all message texts into one comma-separated string
      // Each text is followed by a comma, e.g. messages "hi" and "yo" give "hi,yo,".
      for(int index = 0; index < AppGridFragment.items.size(); ++index) {
         messageList = messageList + ((ChatMessage)AppGridFragment.items.get(index)).getMessage() + ",";
      }

      // Same order of checks as when adding a message: only the first empty field is flagged, and
      // nothing is posted or saved.
      if(HanoutSms.nameInput.getText().toString().trim().equals("")) {
         HanoutSms.nameInput.setError("Enter  name");
      } else if(HanoutSms.senderInput.getText().toString().trim().equals("")) {
         if(AppGridFragment.hanoutType != 4) {
            HanoutSms.senderInput.setError("Enter phone number");
         } else {
            HanoutSms.senderInput.setError("Enter Sender\'s name");
         }
      } else {
         // Spinner position selects the delay in milliseconds
         AppGridFragment.delayPosition = owner.spinner.getSelectedItemPosition();
         // Example: position 3 gives 60000 ms, one minute; position 6 gives 360000 ms, six
         // minutes; any position above 8 falls through to 3600000 ms, one hour.
         if(AppGridFragment.delayPosition == 0) {
            owner.notifyDelay = 5000L;
         } else if(AppGridFragment.delayPosition == 1) {
            owner.notifyDelay = 10000L;
         } else if(AppGridFragment.delayPosition == 2) {
            owner.notifyDelay = 30000L;
         } else if(AppGridFragment.delayPosition == 3) {
            owner.notifyDelay = 60000L;
         } else if(AppGridFragment.delayPosition == 4) {
            owner.notifyDelay = 120000L;
         } else if(AppGridFragment.delayPosition == 5) {
            owner.notifyDelay = 300000L;
         } else if(AppGridFragment.delayPosition == 6) {
            owner.notifyDelay = 360000L;
         } else if(AppGridFragment.delayPosition == 7) {
            owner.notifyDelay = 900000L;
         } else if(AppGridFragment.delayPosition == 8) {
            owner.notifyDelay = 1800000L;
         } else {
            owner.notifyDelay = 3600000L;
         }

         // The update task is queued before the entry is stored.
         owner.handler.postDelayed(owner.updateTask, owner.notifyDelay);

         try {
            // The do-while reads the current row before advancing, so the cursor must already sit
            // on a row; an empty result or any error ends the read silently.
            owner.savedCursor = owner.messageStore.queryAllFakeCalls();

            do {
               // The column 1 values are what the loop below compares with the contact name.
               owner.messages.add(owner.savedCursor.getString(1));
            } while(owner.savedCursor.moveToNext());
         } catch (Exception e) {
            ;
         }

         boolean exists = false;

         // The whole list is scanned without stopping at the first match; any equal string marks
         // the entry as existing.
         for(int i = 0; i < owner.messages.size(); ++i) {
            if(((String)owner.messages.get(i)).equals(AppGridFragment.contactName)) {
               exists = true;
            }
         }

         // An existing entry with this name is updated, otherwise a new one is stored
         String defaultPic;
         // A null contact or own photo path is replaced by the default contact picture's
         // resource string. HistoryAdapter checks stored paths against this string form.
         if(exists) {
            // The four branches cover each null combination: a photo path that is present is
            // stored as is, and a missing one is replaced by defaultPic.
            if(AppGridFragment.photoPath != null && AppGridFragment.ownPhotoPath != null) {
               owner.messageStore.updateFakeEntry(AppGridFragment.contactName, AppGridFragment.contactNumber, AppGridFragment.photoPath, AppGridFragment.ownPhotoPath, messageList, AppGridFragment.delayPosition);
            } else if(AppGridFragment.photoPath != null && AppGridFragment.ownPhotoPath == null) {
               defaultPic = owner.getResources().getString(R.drawable.contactpic);
               owner.messageStore.updateFakeEntry(AppGridFragment.contactName, AppGridFragment.contactNumber, AppGridFragment.photoPath, defaultPic, messageList, AppGridFragment.delayPosition);
            } else if(AppGridFragment.photoPath == null && AppGridFragment.ownPhotoPath != null) {
               defaultPic = owner.getResources().getString(R.drawable.contactpic);
               owner.messageStore.updateFakeEntry(AppGridFragment.contactName, AppGridFragment.contactNumber, defaultPic, AppGridFragment.ownPhotoPath, messageList, AppGridFragment.delayPosition);
            } else {
               defaultPic = owner.getResources().getString(R.drawable.contactpic);
               owner.messageStore.updateFakeEntry(AppGridFragment.contactName, AppGridFragment.contactNumber, defaultPic, defaultPic, messageList, AppGridFragment.delayPosition);
            }
         } else if(AppGridFragment.photoPath != null && AppGridFragment.ownPhotoPath != null) {
            owner.messageStore.insertFakeEntry(AppGridFragment.contactName, AppGridFragment.contactNumber, AppGridFragment.photoPath, AppGridFragment.ownPhotoPath, messageList, AppGridFragment.delayPosition);
         } else if(AppGridFragment.photoPath != null && AppGridFragment.ownPhotoPath == null) {
            defaultPic = owner.getResources().getString(R.drawable.contactpic);
            owner.messageStore.insertFakeEntry(AppGridFragment.contactName, AppGridFragment.contactNumber, AppGridFragment.photoPath, defaultPic, messageList, AppGridFragment.delayPosition);
         } else if(AppGridFragment.photoPath == null && AppGridFragment.ownPhotoPath != null) {
            defaultPic = owner.getResources().getString(R.drawable.contactpic);
            owner.messageStore.insertFakeEntry(AppGridFragment.contactName, AppGridFragment.contactNumber, defaultPic, AppGridFragment.ownPhotoPath, messageList, AppGridFragment.delayPosition);
         } else {
            defaultPic = owner.getResources().getString(R.drawable.contactpic);
            owner.messageStore.insertFakeEntry(AppGridFragment.contactName, AppGridFragment.contactNumber, defaultPic, defaultPic, messageList, AppGridFragment.delayPosition);
         }

         // Reached only after validation passes; a failed check keeps the screen open.
         owner.finish();
      }

   }
}
