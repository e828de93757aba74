/*
 * Passes -1, as slots 4 to 7 and 9 do; OpenAppListener does the rest.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * Slot 8 of the more-apps dialog; it keeps its layout icon, so it opens the publisher's store search.
 */
class OpenApp8Listener extends OpenAppListener {

    OpenApp8Listener(FirstActivity activity) {
        super(activity, -1);
    }
}
