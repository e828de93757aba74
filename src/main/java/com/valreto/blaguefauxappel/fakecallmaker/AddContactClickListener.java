/*
 * Connects HanoutSms's contact button to the shared address-book picker, under
 * HanoutSms.contactRequestCode.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * Picks the contact for HanoutSms.
 */
class AddContactClickListener extends ContactPickListener {

    AddContactClickListener(HanoutSms activity) {
        super(activity, HanoutSms.contactRequestCode);
    }
}
