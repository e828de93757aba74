/*
 * Opens FullImage for a tapped chat picture. It passes the image file's absolute path as "path"
 * and the message's sender name as "name".
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Intent;
import android.view.View;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.io.File;

class TeleImageClickListener implements View.OnClickListener {
private final File imgFile;
private final ChatMessage message;

TeleImageClickListener(TeleMainAdapter teleMainAdapter,
        File imgFile, ChatMessage message) {
    this.adapter=teleMainAdapter;
    this.imgFile = imgFile;
    this.message = message;
}

    final TeleMainAdapter adapter;
@Override
public void onClick(View arg0) {
    // The intent is built from the adapter's context but started through the TeleMain activity
    // that the adapter holds.
    Intent intent=new Intent(adapter.context,FullImage.class);
    intent.putExtra("path", imgFile.getAbsolutePath());
    intent.putExtra("name", message.getName());
    adapter.teleMain.startActivity(intent);
}
}
