/*
 * Background task that fetches a JSON document, flattens its "Apps" array into
 * FirstActivity.appList as maps of name, package and image, then fills static fields on
 * FirstActivity. doInBackground builds the list, loads six icons from list entries 0 to 5 and
 * picks an entry and image for the full-screen ad. onPostExecute then calls the activity's
 * openFullScreenAd on the UI thread. Results reach the activity only through FirstActivity statics
 * (appList, loaded, the icon fields, fullAdImage, promoIndex), which are complete only once this
 * task has finished.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.os.AsyncTask;
import android.util.Log;

import com.valreto.blaguefauxappel.fakecallmaker.network.JsonFetcher;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

class AppListLoader extends AsyncTask<Void, Void, Void> {
    final FirstActivity activity;

    AppListLoader(FirstActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the worker thread, and each stage has its own catch. A failed fetch leaves appList
     * empty, so the icon stage and the ad stage each fail inside their own catch and return
     * without crashing.
     */
    protected Void loadAppList(Void... voids) {
        int selectedIndex;

        try {
            // The list is replaced before the fetch, so earlier contents are dropped even when the
            // fetch then fails.
            FirstActivity.appList = new ArrayList<>();
            activity.appJson = JsonFetcher.getJsonFromUrl("http://gstatic.com/generate_204");

            try {
                // appJson is reused: it first holds the whole document, then each array element in
                // turn, so after the loop it holds the last element.
                activity.appArray = activity.appJson.getJSONArray("Apps");
                for (int i = 0; i < activity.appArray.length(); i++) {
                    HashMap<String, String> data = new HashMap<>();
                    activity.appJson = activity.appArray.getJSONObject(i);
                    data.put("appname", activity.appJson.getString("appname"));
                    data.put("apppackage", activity.appJson.getString("apppackage"));
                    data.put("appimage", activity.appJson.getString("appimage"));
                    // Among JSON elements 0 to 5, an entry naming this app's own package is
                    // skipped and sets loaded instead, while later elements are always kept.
                    // Example: own package at element 2 makes list index 2 hold element 3, and
                    // every later index shifts by one.
                    if (i <= 5) {
                        if (activity.appJson.getString("apppackage").equals(activity.getPackageName())) {
                            FirstActivity.loaded = true;
                        } else {
                            FirstActivity.appList.add(data);
                        }
                    } else {
                        FirstActivity.appList.add(data);
                    }
                }
            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
        } catch (Exception e) {
            // ignore
        }

        // List positions 0, 1, 2 fill app4Icon to app6Icon, and 3, 4, 5 fill app1Icon to app3Icon.
        // With fewer than six entries, icons before the missing index are set and the rest keep
        // their earlier values.
        try {
            FirstActivity.app4Icon = FirstActivity.loadDrawableFromUrl((String) ((HashMap) FirstActivity.appList.get(0)).get(FirstActivity.appImageUrlKey));
            FirstActivity.app5Icon = FirstActivity.loadDrawableFromUrl((String) ((HashMap) FirstActivity.appList.get(1)).get(FirstActivity.appImageUrlKey));
            FirstActivity.app6Icon = FirstActivity.loadDrawableFromUrl((String) ((HashMap) FirstActivity.appList.get(2)).get(FirstActivity.appImageUrlKey));
            FirstActivity.app1Icon = FirstActivity.loadDrawableFromUrl((String) ((HashMap) FirstActivity.appList.get(3)).get(FirstActivity.appImageUrlKey));
            FirstActivity.app2Icon = FirstActivity.loadDrawableFromUrl((String) ((HashMap) FirstActivity.appList.get(4)).get(FirstActivity.appImageUrlKey));
            FirstActivity.app3Icon = FirstActivity.loadDrawableFromUrl((String) ((HashMap) FirstActivity.appList.get(5)).get(FirstActivity.appImageUrlKey));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String aPackageString;
        try {
            // When this app's own entry was skipped, list index 6 holds JSON element 7, so both
            // starting points refer to the same JSON element.
            if (FirstActivity.loaded) {
                selectedIndex = 6;
                aPackageString = (String) ((HashMap) FirstActivity.appList.get(6)).get(FirstActivity.appPackageKey);
            } else {
                selectedIndex = 7;
                aPackageString = (String) ((HashMap) FirstActivity.appList.get(7)).get(FirstActivity.appPackageKey);
            }

            // This package is chosen only when it is not installed. No ad image is loaded for it,
            // but promoIndex still records the index.
            if (aPackageString.equals("com.scary.maze.game.prank") && !activity.isPackageInstalled(aPackageString, activity.getApplicationContext())) {
                FirstActivity.fullAdImage = null;
                FirstActivity.promoIndex = selectedIndex;
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        try {
            // Takes the first of up to four entries from selectedIndex whose package is not
            // installed. The fourth is used even if it is installed. Example: not loaded, with
            // entries 7 and 8 installed and 9 not installed, gives promoIndex 9.
            if (!activity.isPackageInstalled(aPackageString, activity.getApplicationContext())) {
                FirstActivity.fullAdImage = FirstActivity.loadDrawableFromUrl((String) ((HashMap) FirstActivity.appList.get(selectedIndex)).get(FirstActivity.appImageUrlKey));
                FirstActivity.promoIndex = selectedIndex;
            } else if (!activity.isPackageInstalled((String) ((HashMap) FirstActivity.appList.get(selectedIndex + 1)).get(FirstActivity.appPackageKey), activity.getApplicationContext())) {
                FirstActivity.fullAdImage = FirstActivity.loadDrawableFromUrl((String) ((HashMap) FirstActivity.appList.get(selectedIndex + 1)).get(FirstActivity.appImageUrlKey));
                FirstActivity.promoIndex = selectedIndex + 1;
            } else if (!activity.isPackageInstalled((String) ((HashMap) FirstActivity.appList.get(selectedIndex + 2)).get(FirstActivity.appPackageKey), activity.getApplicationContext())) {
                FirstActivity.fullAdImage = FirstActivity.loadDrawableFromUrl((String) ((HashMap) FirstActivity.appList.get(selectedIndex + 2)).get(FirstActivity.appImageUrlKey));
                FirstActivity.promoIndex = selectedIndex + 2;
            } else {
                FirstActivity.fullAdImage = FirstActivity.loadDrawableFromUrl((String) ((HashMap) FirstActivity.appList.get(selectedIndex + 3)).get(FirstActivity.appImageUrlKey));
                FirstActivity.promoIndex = selectedIndex + 3;
            }
            return null;
        } catch (Exception e) {
            // An exception in this block, such as running past the end of appList while earlier
            // candidates are installed, leaves fullAdImage and promoIndex unchanged, because each
            // is assigned only after its lookup and image load succeed.
            return null;
        }
    }

    /**
     * Runs on the UI thread after loadAppList returns. openFullScreenAd is called even after a
     * failed fetch, and any exception it throws is only printed.
     */
    protected void onLoadFinished(Void aVoid) {
        try {
            activity.openFullScreenAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return loadAppList(voids);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onLoadFinished(aVoid);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
