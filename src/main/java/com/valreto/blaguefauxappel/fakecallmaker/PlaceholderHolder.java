/*
 * A final class with no fields or methods.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

public final class PlaceholderHolder {
}
