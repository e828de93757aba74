/*
 * Sets only index 5; all of the click handling is in OpenAppListener.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * Slot 3 of the more-apps dialog; it shows app3Icon, appList's entry 5.
 */
class OpenApp3Listener extends OpenAppListener {

    OpenApp3Listener(FirstActivity activity) {
        super(activity, 5);
    }
}
