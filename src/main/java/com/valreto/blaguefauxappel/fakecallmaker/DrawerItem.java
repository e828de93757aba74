/*
 * Immutable value: both fields are set once in the constructor and are only read back through the
 * two getters.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * One row of the navigation drawer: its title and icon.
 */
class DrawerItem {
    private final String title;
    private final int icon;

    DrawerItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    String getTitle() {
        return title;
    }

    int getIcon() {
        return icon;
    }
}
