/*
 * Sets only the list index, 2; every part of the click handling comes from
 * AddImageMoreAppsListener.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * App icon 3 of the call home; it shows app6Icon, FirstActivity.appList's entry 2.
 */
class AddImageApp3Listener extends AddImageMoreAppsListener {

    AddImageApp3Listener(AddImage activity) {
        super(activity, 2);
    }
}
