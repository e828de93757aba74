package com.valreto.blaguefauxappel.fakecallmaker;

import android.support.v4.view.ViewPager;

/**
 * Extends ViewPager.OnPageChangeListener and adds a way to hand over the ViewPager.
 */
public interface ViewPagerListener extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager viewPager);
}
