/*
 * Sets only index 4; all of the click handling is in OpenAppListener.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * Slot 2 of the more-apps dialog; it shows app2Icon, appList's entry 4.
 */
class OpenApp2Listener extends OpenAppListener {

    OpenApp2Listener(FirstActivity activity) {
        super(activity, 4);
    }
}
