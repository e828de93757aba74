/*
 * Passes -1, as slots 4 and 6 to 9 do; OpenAppListener does the rest.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * Slot 5 of the more-apps dialog; it keeps its layout icon, so it opens the publisher's store search.
 */
class OpenApp5Listener extends OpenAppListener {

    OpenApp5Listener(FirstActivity activity) {
        super(activity, -1);
    }
}
