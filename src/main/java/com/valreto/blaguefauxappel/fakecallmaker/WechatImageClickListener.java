/*
 * Click listener for a picture in a WeChat row. It starts the FullImage screen from the adapter's
 * activity, passing the file's absolute path as "path" and the message's sender name as "name".
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Intent;
import android.view.View;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.io.File;

class WechatImageClickListener implements View.OnClickListener{
	final WechatAdapter adapter;
	private final File file;
	private final ChatMessage msg;

	WechatImageClickListener(WechatAdapter adapter, File file, ChatMessage msg){
		this.adapter = adapter;
		this.file = file;
		this.msg = msg;
	}

	@Override
	public void onClick(View v){
		Intent intent = new Intent(adapter.context, FullImage.class);
		intent.putExtra("path", file.getAbsolutePath());
		intent.putExtra("name", msg.getName());
		adapter.main.startActivity(intent);
	}
}
