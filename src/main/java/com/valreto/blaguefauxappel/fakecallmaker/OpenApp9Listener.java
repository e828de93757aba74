/*
 * Passes -1, as slots 4 to 8 do; OpenAppListener handles the click itself.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * Slot 9 of the more-apps dialog; it keeps its layout icon, so it opens the publisher's store search.
 */
class OpenApp9Listener extends OpenAppListener {

    OpenApp9Listener(FirstActivity activity) {
        super(activity, -1);
    }
}
