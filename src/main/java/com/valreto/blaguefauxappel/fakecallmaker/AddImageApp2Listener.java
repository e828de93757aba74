/*
 * Sets only the list index, 1; every part of the click handling comes from
 * AddImageMoreAppsListener.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * App icon 2 of the call home; it shows app5Icon, FirstActivity.appList's entry 1.
 */
class AddImageApp2Listener extends AddImageMoreAppsListener {

    AddImageApp2Listener(AddImage activity) {
        super(activity, 1);
    }
}
