/*
 * Updates the call timer text as mm:ss from paused time plus time since callStartTime, and
 * re-posts itself on chronoHandler with no delay until it is removed.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.os.SystemClock;

class ChronometerRunnable implements Runnable {

    final Profilecustom activity;

    ChronometerRunnable(Profilecustom activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.elapsedTime = SystemClock.uptimeMillis() - activity.callStartTime;
        activity.totalTime = activity.pausedDuration + activity.elapsedTime;
        // Example: totalTime 125500 ms gives 125 s, shown as 02:05; minutes are not capped, so
        // 3600000 ms shows 60:00.
        int sec = (int) (activity.totalTime / 1000);
        int min = sec / 60;
        sec = sec % 60;
        activity.timeText.setText(String.format("%02d:%02d", min, sec));
        activity.chronoHandler.postDelayed(this, 0);
    }
}
