/*
 * Runs off the UI thread: it sleeps 2000 ms, reads the "splash" int from activity.preferences,
 * chooses the next screen from that value and finishes the splash.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.Intent;

/**
 * Keeps the splash on screen for a while, then opens the tutorial on a first run, or the hub once a
 * tutorial button has stored "splash"=20, and finishes the splash. It touches no views.
 */
class SplashThread extends Thread {
    final Splash activity;

    SplashThread(Splash activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // An interrupt only cuts the wait short; the stack trace is printed and the flow still
            // goes on to choose the screen.
            sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // A missing key gives 0, which sends the user to SampleCirclesDefault; only exactly 20
        // opens FirstActivity.
        activity.count = activity.preferences.getInt("splash", 0);
        if (activity.count == 20) {
            activity.startActivity(new Intent(activity, FirstActivity.class));
        } else {
            activity.startActivity(new Intent(activity, SampleCirclesDefault.class));
        }
        activity.finish();
    }
}
