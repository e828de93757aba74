/*
 * Opens FullImage for a tapped thumbnail, passing the file's absolute path as "path" and the
 * sender name as "name". The intent uses the adapter's context and is started by the adapter's
 * ViberAct.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Intent;
import android.view.View;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.io.File;

class ViberImageClickListener implements View.OnClickListener {
private final File imgFile;

ViberImageClickListener(ViberAdapter viberAdapter,
        File imgFile, ChatMessage message) {
    adapter=viberAdapter;
    this.imgFile = imgFile;
    this.message = message;
}

private final ChatMessage message;
final ViberAdapter adapter;
@Override
public void onClick(View arg0) {
    Intent intent=new Intent(adapter.context,FullImage.class);
    intent.putExtra("path", imgFile.getAbsolutePath());
    intent.putExtra("name", message.getName());
    adapter.activity.startActivity(intent);
}
}
