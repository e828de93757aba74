package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.DialogInterface;

/**
 * Dialog button handler that closes the Yahoo screen.
 */
class YahooExitListener implements DialogInterface.OnClickListener{
	final YahooMain main;

	YahooExitListener(YahooMain main){
		this.main = main;
	}

	@Override
	public void onClick(DialogInterface dialog, int which){
		// A reply still pending would otherwise arrive after the screen has closed.
		main.handler.removeCallbacks(main.autoReplyTask);
		main.finish();
	}
}
