/*
 * Runnable that appends the one ChatMessage it was built with to main.messages and refreshes
 * main.messageAdapter. It then withdraws any queued main.autoReplyTask from main.handler, ignoring
 * any failure there.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

class WhatsAppAddMessageTask implements Runnable{


	final WhatsAppMain main;
	private final ChatMessage msg;

	WhatsAppAddMessageTask(WhatsAppMain main, ChatMessage msg){
		this.main = main;
		this.msg = msg;
	}

	@Override
	public void run(){
		main.messages.add(msg);
		main.messageAdapter.notifyDataSetChanged();

		try {
			main.handler.removeCallbacks(main.autoReplyTask);
		} catch (Exception e) {
			/* Do Nothing */
		}
	}

}
