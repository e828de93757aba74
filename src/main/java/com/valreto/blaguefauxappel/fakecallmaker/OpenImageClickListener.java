/*
 * Opens FullImage for a tapped chat thumbnail, passing the absolute file path as "path" and the
 * sender name as "name". The intent is built from the adapter's context but started from the
 * HikeAct.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Intent;
import android.view.View;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.io.File;

class OpenImageClickListener implements View.OnClickListener {
   final ChatAdapter2 owner;
   private final File file;
   private final ChatMessage message;

   OpenImageClickListener(ChatAdapter2 owner, File file, ChatMessage msg) {
      this.owner = owner;
      this.file = file;
      this.message = msg;
   }

   public void onClick(View view) {
      Intent chatIntent = new Intent(this.owner.context, FullImage.class);
      chatIntent.putExtra("path", this.file.getAbsolutePath());
      chatIntent.putExtra("name", this.message.getName());
      this.owner.owner.startActivity(chatIntent);
   }
}
