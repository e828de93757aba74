package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * Shows the notification matching AppState.hanoutType.
 */
class SmsTickRunnable implements Runnable {
    final HanoutSms activity;

    SmsTickRunnable(HanoutSms activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only values 1 to 7 are handled. Any other value shows nothing, but the scheduling below
        // still runs.
        if (AppState.hanoutType == 1) {
            activity.showHangoutNotification();
        } else if (AppState.hanoutType == 2) {
            activity.showSkypeNotification();
        } else if (AppState.hanoutType == 3) {
            activity.showViberNotification();
        } else if (AppState.hanoutType == 4) {
            activity.showBbmNotification();
        } else if (AppState.hanoutType == 5) {
            activity.showWechatNotification();
        } else if (AppState.hanoutType == 6) {
            activity.showYahooNotification();
        } else if (AppState.hanoutType == 7) {
            activity.showSamsungNotification();
        }
        try {
            activity.handler.postDelayed(activity.updateTask, activity.lastTime);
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
