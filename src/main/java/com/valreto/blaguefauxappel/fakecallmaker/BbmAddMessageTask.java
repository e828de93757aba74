/*
 * Runs as a posted task that changes BbmMain's shared messages list and refreshes its adapter, so
 * it has to run on the thread that owns those views.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

/**
 * Appends one message, refreshes the adapter, then drops any pending updateRunnable.
 */
class BbmAddMessageTask implements Runnable{

	final BbmMain main;
	private final ChatMessage msg;

	BbmAddMessageTask(BbmMain main, ChatMessage msg){
		this.main = main;
		this.msg = msg;
	}

	@Override
	public void run(){
		main.messages.add(msg);
		main.messageAdapter.notifyDataSetChanged();

		try {
			// An exception from removeCallbacks is swallowed, because the message has already been
			// added and shown by then.
			main.handler.removeCallbacks(main.updateRunnable);
		} catch (Exception e) {
			/* Do Nothing */
		}
	}

}
