/*
 * Passes -1, as slots 4, 5 and 7 to 9 do; OpenAppListener does the rest.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * Slot 6 of the more-apps dialog; it keeps its layout icon, so it opens the publisher's store search.
 */
class OpenApp6Listener extends OpenAppListener {

    OpenApp6Listener(FirstActivity activity) {
        super(activity, -1);
    }
}
