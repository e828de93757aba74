/*
 * Click handler for a chat thumbnail that opens FullImage with the image file's absolute path as
 * the "path" extra and the message's sender name as "name". Both values are captured when the row
 * is built.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Intent;
import android.view.View;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.io.File;

class ChatImageClickListener implements View.OnClickListener {
    final ChatAdapter adapter;

    private final File imageFile;
    private final ChatMessage message;

    ChatImageClickListener(ChatAdapter adapter, File imageFile, ChatMessage message) {
        this.adapter = adapter;
        this.imageFile = imageFile;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, FullImage.class);
        intent.putExtra("path", imageFile.getAbsolutePath());
        intent.putExtra("name", message.getName());
        // Started through the adapter's activity rather than its stored context.
        adapter.activity.startActivity(intent);
    }
}
