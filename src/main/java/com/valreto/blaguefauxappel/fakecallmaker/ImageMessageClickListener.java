/*
 * Click listener on a picture message that opens FullImage, passing the picture's absolute path
 * and the sender's name as extras.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Intent;
import android.view.View;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.io.File;

class ImageMessageClickListener implements View.OnClickListener {
    final SamsungMessageAdapter adapter;
    private final File imageFile;
    private final ChatMessage message;

    ImageMessageClickListener(SamsungMessageAdapter samsungMessageAdapter, File file, ChatMessage chatMessage) {
        adapter = samsungMessageAdapter;
        imageFile = file;
        message = chatMessage;
    }

    @Override
    public void onClick(View arg0) {
        // The adapter's context builds the intent, but the adapter's owner activity starts it;
        // both come from fields of the adapter.
        Intent intent = new Intent(adapter.context, FullImage.class);
        // Extras are stored under the keys "path" and "name"; the receiving screen must read these
        // same keys.
        intent.putExtra("path", imageFile.getAbsolutePath());
        intent.putExtra("name", message.getName());
        adapter.owner.startActivity(intent);
    }
}
