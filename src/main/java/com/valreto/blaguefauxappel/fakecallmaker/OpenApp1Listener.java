/*
 * Sets only index 3; all of the click handling is in OpenAppListener.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * Slot 1 of the more-apps dialog; it shows app1Icon, appList's entry 3.
 */
class OpenApp1Listener extends OpenAppListener {

    OpenApp1Listener(FirstActivity activity) {
        super(activity, 3);
    }
}
