/*
 * Reuses the address-book picker for Profilecustom, so the picked phone row comes back under
 * Profilecustom.PICK_CONTACT_REQUEST.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * Picks the contact for Profilecustom.
 */
class AddContactClickListener2 extends ContactPickListener {

    AddContactClickListener2(Profilecustom activity) {
        super(activity, Profilecustom.PICK_CONTACT_REQUEST);
    }
}
