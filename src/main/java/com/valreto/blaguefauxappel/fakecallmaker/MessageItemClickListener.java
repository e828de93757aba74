/*
 * Opens the edit dialog for a tapped HanoutSms message after recording its position, text and
 * sender name; image messages get showModifyDialog and text messages showFullModifyDialog.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.view.View;
import android.widget.AdapterView;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
   final HanoutSms owner;

   MessageItemClickListener(HanoutSms owner) {
      this.owner = owner;
   }

   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      HanoutSms.lastPosition = position;
      // The list position indexes the shared AppGridFragment.items directly, so the list view must
      // show that list in the same order.
      ChatMessage msg = (ChatMessage)AppGridFragment.items.get(position);
      owner.editedText = msg.getMessage();
      HanoutSms.selectedName = msg.getName();
      if(msg.isImage()) {
         owner.showModifyDialog();
      } else {
         owner.showFullModifyDialog();
      }
   }
}
