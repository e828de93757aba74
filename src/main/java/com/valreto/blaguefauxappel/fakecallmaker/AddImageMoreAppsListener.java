package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * The call home's "more apps" button: the publisher's store search.
 */
class AddImageMoreAppsListener extends OpenAppListener {

    AddImageMoreAppsListener(AddImage activity) {
        super(activity, -1);
    }
}
