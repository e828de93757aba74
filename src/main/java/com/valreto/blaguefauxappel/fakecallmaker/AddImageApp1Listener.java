/*
 * Sets only the list index, 0; every part of the click handling comes from
 * AddImageMoreAppsListener.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * App icon 1 of the call home; it shows app4Icon, FirstActivity.appList's entry 0.
 */
class AddImageApp1Listener extends AddImageMoreAppsListener {

    AddImageApp1Listener(AddImage activity) {
        super(activity, 0);
    }
}
