/*
 * Opens FullImage for a tapped chat picture, passing the file's absolute path as the "path" extra
 * and the message's name as "name".
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Intent;
import android.view.View;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.io.File;

class ImageClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    private final ChatMessage message;
    private final File file;

    ImageClickListener(MessageAdapter adapter, File file, ChatMessage message) {
        this.adapter = adapter;
        this.file = file;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // The intent is built with the adapter's context and started through its LineAct activity.
        Intent i = new Intent(adapter.context, FullImage.class);
        i.putExtra("path", file.getAbsolutePath());
        i.putExtra("name", message.getName());
        adapter.activity.startActivity(i);
    }
}
