/*
 * Adds no behaviour; the shorter menu comes from the options array the caller passes in.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * The menu of a picture line: ModifyListener's label matching, offered without "Edit Message".
 */
class ShortModifyListener extends ModifyListener {

    ShortModifyListener(CustomSms activity, CharSequence[] options) {
        super(activity, options);
    }
}
