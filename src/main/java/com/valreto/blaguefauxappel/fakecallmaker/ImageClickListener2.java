/*
 * Opens FullImage for one image message, passing the file's absolute path as "path" and the
 * message's name as "name"; the intent is built on the adapter's context and started from its
 * activity.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Intent;
import android.view.View;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.io.File;

class ImageClickListener2 implements View.OnClickListener {

    final MessageAdapter2 adapter;
    private final File imgFile;
    private final ChatMessage chatMessage;

    ImageClickListener2(MessageAdapter2 adapter, File imgFile, ChatMessage chatMessage) {
        this.adapter = adapter;
        this.imgFile = imgFile;
        this.chatMessage = chatMessage;
    }

    @Override
    public void onClick(View v) {

        Intent i = new Intent(adapter.context, FullImage.class);
        i.putExtra("path", imgFile.getAbsolutePath());
        i.putExtra("name", chatMessage.getName());
        adapter.activity.startActivity(i);
    }
}
