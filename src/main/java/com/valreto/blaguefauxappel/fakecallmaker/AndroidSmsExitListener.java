package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.DialogInterface;

/**
 * Dialog button handler that closes the SMS screen.
 */
class AndroidSmsExitListener implements DialogInterface.OnClickListener{
	final AndroidSMSMain main;

	AndroidSmsExitListener(AndroidSMSMain main){
		this.main = main;
	}

	@Override
	public void onClick(DialogInterface dialog, int which){
		// A reply still pending would otherwise arrive after the screen has closed.
		main.handler.removeCallbacks(main.updateRunnable);
		main.finish();
	}
}
