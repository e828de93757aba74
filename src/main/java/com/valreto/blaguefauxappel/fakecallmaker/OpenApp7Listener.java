/*
 * Passes -1, as slots 4 to 6, 8 and 9 do; OpenAppListener does the rest.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * Slot 7 of the more-apps dialog; it keeps its layout icon, so it opens the publisher's store search.
 */
class OpenApp7Listener extends OpenAppListener {

    OpenApp7Listener(FirstActivity activity) {
        super(activity, -1);
    }
}
