/*
 * Calls one of seven notification methods on HanoutSms, chosen by AppGridFragment.hanoutType
 * values 1 to 7; any other value shows nothing. It then posts updateTask after notifyDelay and
 * removes it straight away.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * Shows the notification matching AppGridFragment.hanoutType.
 */
class SmsTickRunnable implements Runnable {
    final HanoutSms activity;

    SmsTickRunnable(HanoutSms activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AppGridFragment.hanoutType == 1) {
            activity.showHangoutNotification();
        } else if (AppGridFragment.hanoutType == 2) {
            activity.showSkypeNotification();
        } else if (AppGridFragment.hanoutType == 3) {
            activity.showViberNotification();
        } else if (AppGridFragment.hanoutType == 4) {
            activity.showBbmNotification();
        } else if (AppGridFragment.hanoutType == 5) {
            activity.showWechatNotification();
        } else if (AppGridFragment.hanoutType == 6) {
            activity.showYahooNotification();
        } else if (AppGridFragment.hanoutType == 7) {
            activity.showSamsungNotification();
        }
        // removeCallbacks drops every pending post of updateTask, including the one just made, so
        // nothing stays queued after a run.
        try {
            activity.handler.postDelayed(activity.updateTask, activity.notifyDelay);
        } catch (Exception e) {
            // ignore
        }
        try {
            activity.handler.removeCallbacks(activity.updateTask);
        } catch (Exception e) {
            // ignore
        }
    }
}
