/*
 * Passes -1, as slots 5 to 9 do; OpenAppListener does all of the work.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * Slot 4 of the more-apps dialog; it keeps its layout icon, so it opens the publisher's store search.
 */
class OpenApp4Listener extends OpenAppListener {

    OpenApp4Listener(FirstActivity activity) {
        super(activity, -1);
    }
}
