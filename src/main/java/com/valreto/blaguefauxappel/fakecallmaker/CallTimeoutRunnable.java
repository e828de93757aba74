/*
 * Fires when the scheduled fake call is due: it shows the incoming-call screen, then arms the stop
 * task on the same handler.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

/**
 * Shows the incoming call, then schedules stopRingtoneTask after callDelay ms.
 */
class CallTimeoutRunnable implements Runnable {

    final Profilecustom activity;

    CallTimeoutRunnable(Profilecustom activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showIncomingCall();
        try {
            activity.handler.postDelayed(activity.stopRingtoneTask, activity.callDelay);
        } catch (Exception e) {
        }

        // When overlayShown is already true at this point, the stop task just posted is withdrawn,
        // so no timeout ends the call.
        if (activity.overlayShown) {
            try {
                activity.handler.removeCallbacks(activity.stopRingtoneTask);
            } catch (Exception e) {
            }
        }
    }
}
