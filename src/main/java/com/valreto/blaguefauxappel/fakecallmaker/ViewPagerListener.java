package com.valreto.blaguefauxappel.fakecallmaker;

import android.support.v4.view.ViewPager;

/**
 * Extends cs and adds a way to hand over the ViewPager.
 */
public interface ViewPagerListener extends android.support.v4.view.cs {

    void setViewPager(ViewPager viewPager);
}
