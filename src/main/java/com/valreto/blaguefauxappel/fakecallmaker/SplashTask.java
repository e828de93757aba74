/*
 * Background task that waits one second off the UI thread and then, back on the UI thread, calls
 * the activity's openFullScreenAd.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.os.AsyncTask;

class SplashTask extends AsyncTask<Void, Void, Void> {
    final FirstActivity activity;

    SplashTask(FirstActivity activity) {
        this.activity = activity;
    }

    protected Void waitOneSecond(Void... voids) {
        try {
            // An interrupt only cuts the wait short, and openFullScreenAd still runs afterwards.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onDelayFinished(Void aVoid) {
        super.onPostExecute(aVoid);
        activity.openFullScreenAd();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return waitOneSecond(voids);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onDelayFinished(aVoid);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
