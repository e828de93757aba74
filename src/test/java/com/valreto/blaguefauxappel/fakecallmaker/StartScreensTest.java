/*
 * Exercises the tutorial pager, the hub, the full-screen promo and the hub's more-apps dialog by
 * clicking their views and reading the intents they start. Several of these screens read the
 * static FirstActivity.appList. loadAppList fills it with fake entries whose packages run from
 * com.example.app0 upward, and clearAppList resets it to null after each test so that one test's
 * list never reaches the next.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import static com.valreto.blaguefauxappel.fakecallmaker.TestSupport.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The tutorial, hub, promo page and the more-apps dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    @After
    public void clearAppList() {
        FirstActivity.appList = null;
    }

    /** Fills FirstActivity.appList as the app-list loader does, with count entries. */
    private static void loadAppList(int count) {
        // A raw list of maps, one per app, keyed by FirstActivity.appPackageKey; with count 3 it
        // holds com.example.app0, app1 and app2.
        FirstActivity.appList = new ArrayList();
        for (int i = 0; i < count; i++) {
            HashMap<String, String> app = new HashMap<>();
            app.put(FirstActivity.appPackageKey, "com.example.app" + i);
            FirstActivity.appList.add(app);
        }
    }

    @Test
    public void tutorialIndicatorFollowsThePagerAndItsButtonOpensTheHub() {
        SampleCirclesDefault tutorial = Robolectric.buildActivity(SampleCirclesDefault.class).setup().get();
        ViewPager pager = (ViewPager) tutorial.findViewById(R.id.pager);
        CirclePageIndicator indicator = (CirclePageIndicator) tutorial.findViewById(R.id.indicator);
        // The tutorial has seven pages. Page 4 is set without smooth scrolling and the looper is
        // idled, so the indicator has received the page change before currentPage is read.
        assertEquals(7, pager.getAdapter().getCount());

        pager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, indicator.currentPage);

        // The hub button is on a pager page, so it is found through the pager. It stores 20 under
        // "splash", which sends later launches straight to the hub.
        pager.findViewById(R.id.button1).performClick();
        assertEquals(20, tutorial.getSharedPreferences("splash", Context.MODE_PRIVATE).getInt("splash", 0));
        assertEquals(FirstActivity.class.getName(), target(shadowOf(tutorial).getNextStartedActivity()));
    }

    @Test
    public void hubOpensBothMakersAndThePromoPageAfterASecond() throws Exception {
        FirstActivity hub = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Waits in real time, idling the main looper every 100 ms so posted work runs, until the
        // hub has started the promo; gives up after five seconds.
        long end = System.currentTimeMillis() + 5000;
        Intent promo = null;
        while (promo == null && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            promo = shadowOf(hub).getNextStartedActivity();
        }
        assertEquals(FullScreenAd.class.getName(), target(promo));

        hub.findViewById(R.id.button1).performClick();
        assertEquals(AddImage.class.getName(), target(shadowOf(hub).getNextStartedActivity()));
        hub.findViewById(R.id.button2).performClick();
        assertEquals(MainActivity.class.getName(), target(shadowOf(hub).getNextStartedActivity()));
    }

    @Test
    public void promoPageCancelsOrOpensTheStore() {
        FullScreenAd ad = Robolectric.buildActivity(FullScreenAd.class).setup().get();
        ad.findViewById(R.id.cancel).performClick();
        assertTrue(ad.isFinishing());

        ad = Robolectric.buildActivity(FullScreenAd.class).setup().get();
        View image = ad.findViewById(R.id.cock);
        // An ACTION_UP touch at (1, 1) counts as a tap on the image; with no app list loaded it
        // opens the publisher search.
        image.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals("market://search?q=pub:ExamplePublisher", target(shadowOf(ad).getNextStartedActivity()));

        // With the app list loaded, download opens the promoted entry (index requestCode).
        loadAppList(FirstActivity.promoIndex + 1);
        ad = Robolectric.buildActivity(FullScreenAd.class).setup().get();
        ad.findViewById(R.id.download).performClick();
        // With promoIndex 3, for example, the list holds app0 to app3 and the store link ends in
        // com.example.app3; the page finishes after opening it.
        assertEquals("market://details?id=com.example.app" + FirstActivity.promoIndex, target(shadowOf(ad).getNextStartedActivity()));
        assertTrue(ad.isFinishing());
    }

    @Test
    public void backOpensTheMoreAppsDialog() {
        FirstActivity hub = Robolectric.buildActivity(FirstActivity.class).setup().get();
        hub.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel only dismisses the dialog; the hub keeps running.
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());

        // Slot 2 shows appList's entry 4; with no list every slot opens the publisher search.
        hub.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        // appList is still null here, so slot 9 falls back to the publisher search.
        dialog.findViewById(R.id.app9).performClick();
        assertEquals("market://search?q=pub:ExamplePublisher", target(shadowOf(hub).getNextStartedActivity()));
        // The list is loaded only after the dialog is showing, yet slot 2 then opens entry 4, so a
        // slot reads the list when it is tapped rather than when the dialog is built.
        loadAppList(6);
        dialog.findViewById(R.id.app2).performClick();
        assertEquals("market://details?id=com.example.app4", target(shadowOf(hub).getNextStartedActivity()));

        // Exit finishes the hub itself, not just the dialog.
        dialog.findViewById(R.id.exit).performClick();
        assertTrue(hub.isFinishing());
    }
}
