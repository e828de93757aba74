/*
 * Builds a new fragment on each getItem call, choosing the fragment class by index, and keeps the
 * most recently built one in currentFragment.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * A fixed set of seven pages. pageCount must match the number of cases handled in getItem.
 */
class MainPagerAdapter extends FragmentPagerAdapter {
private static int pageCount=7;
/**
 * This is overwritten on every getItem call, so it need not be the page currently on screen.
 */
Fragment currentFragment;

public MainPagerAdapter(FragmentManager fm) {
    super(fm);
}

@Override
public Fragment getItem(int index) {
    // An index outside 0 to 6 matches no case, falls out of the switch and returns null.
    switch (index) {
case 0:
    currentFragment=new FirstFragment();
    return currentFragment;

case 1:
    currentFragment=new SplashFragment();
    return currentFragment;    
case 2:
    currentFragment=new FirstFragment2();
    return currentFragment;
case 3:
    currentFragment=new IntroFragment();
    return currentFragment;   
case 4:
    currentFragment=new SettingsFragment();
    return currentFragment;
case 5:
    currentFragment=new DialerFragment();
    return currentFragment;
case 6:
    currentFragment=new FourthFragment();
    return currentFragment;    
    
}return null;
}



@Override
public int getCount() {
    return pageCount;
}
}
