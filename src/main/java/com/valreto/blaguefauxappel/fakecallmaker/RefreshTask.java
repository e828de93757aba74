/*
 * Runs as CustomSms.refreshTask on activity.handler and chooses a notify method from the shared
 * AppGridFragment.smsType. For example, smsType 4 calls notifyTele, while 0 or 7 call nothing.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * Shows the notification matching AppGridFragment.smsType.
 */
class RefreshTask implements Runnable {
    final CustomSms activity;

    RefreshTask(CustomSms activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only values 1 to 6 are handled. Any other value shows nothing, but the scheduling below
        // still runs.
        if (AppGridFragment.smsType == 1) {
            activity.notifyHike();
        } else if (AppGridFragment.smsType == 2) {
            activity.notifyMessenger();
        } else if (AppGridFragment.smsType == 3) {
            activity.notifyLine();
        } else if (AppGridFragment.smsType == 4) {
            activity.notifyTele();
        } else if (AppGridFragment.smsType == 5) {
            activity.notifyAndroidSms();
        } else if (AppGridFragment.smsType == 6) {
            activity.notifyWhatsApp();
        }
        try {
            // The delayed post is followed at once by removeCallbacks for the same runnable, which
            // drops it again, so each run shows one notification and leaves nothing queued.
            // Exceptions from either call are ignored.
            activity.handler.postDelayed(activity.refreshTask, activity.notifyDelay);
        } catch (Exception e) {
            // ignore
        }
        try {
            activity.handler.removeCallbacks(activity.refreshTask);
        } catch (Exception e) {
            // ignore
        }
    }
}
