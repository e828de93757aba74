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
		main.finish();
	}
}
