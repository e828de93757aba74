/*
 * Checks which screen the launcher opens next. With no "splash" preference the tutorial opens;
 * once it holds 20, the value the tutorial's button writes, the hub opens instead.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher waits, then opens the tutorial on a first run and the hub afterwards. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private Intent startAndWait() throws InterruptedException {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The test never idles the main looper while the splash waits. Instead it polls real time
        // in 50 ms sleeps, for up to ten seconds, until the activity is finishing.
        long end = System.currentTimeMillis() + 10000;
        while (!splash.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensTheTutorialThenTheHub() throws Exception {
        assertEquals(SampleCirclesDefault.class.getName(), startAndWait().getComponent().getClassName());

        RuntimeEnvironment.getApplication().getSharedPreferences("splash", Context.MODE_PRIVATE)
                .edit().putInt("splash", 20).commit();
        assertEquals(FirstActivity.class.getName(), startAndWait().getComponent().getClassName());
    }
}
