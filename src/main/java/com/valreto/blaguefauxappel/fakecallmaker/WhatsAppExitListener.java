package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.DialogInterface;

/**
 * Dialog button handler that closes the WhatsApp screen.
 */
class WhatsAppExitListener implements DialogInterface.OnClickListener{
	final WhatsAppMain main;

	WhatsAppExitListener(WhatsAppMain main){
		this.main = main;
	}

	@Override
	public void onClick(DialogInterface dialog, int which){
		// A reply still pending would otherwise arrive after the screen has closed.
		main.handler.removeCallbacks(main.autoReplyTask);
		main.finish();
	}
}
