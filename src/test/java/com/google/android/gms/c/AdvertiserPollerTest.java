/*
 * Checks u against a fake source and a hand-set clock. The source blocks on firstFetch until
 * released, counts its calls in fetches and answers id-n, and every clock reading comes from now.
 * The test moves now by hand and uses waitForFetches to see whether a call to a() or b() started
 * another fetch.
 */
package com.google.android.gms.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.util.Clock;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The advertiser-info poller answers from its source and refreshes early at most every 30 s. */
@RunWith(RobolectricTestRunner.class)
public class AdvertiserPollerTest {

    private final AtomicInteger fetches = new AtomicInteger();
    private final AtomicLong now = new AtomicLong();
    private final CountDownLatch firstFetch = new CountDownLatch(1);

    /**
     * Polls every 10 ms for up to 5 s until count fetches have happened, then waits 100 ms more so
     * that a stray extra fetch makes the equality fail instead of slipping by.
     */
    private void waitForFetches(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (fetches.get() < count && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        Thread.sleep(100);
        assertEquals(count, fetches.get());
    }

    @Test
    public void answersFromTheSourceAndRefreshesEarlyAtMostEveryThirtySeconds() throws Exception {
        x source = new x() {
            @Override
            public AdvertisingIdClient.Info a() {
                try {
                    firstFetch.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                int n = fetches.incrementAndGet();
                // The limit-ad-tracking flag is false on the first fetch and true from the second
                // on, so b() shows which answer the poller holds.
                return new AdvertisingIdClient.Info("id-" + n, n > 1);
            }
        };
        Clock clock = new Clock() {
            @Override
            public long currentTimeMillis() {
                return now.get();
            }

            @Override
            public long elapsedRealtime() {
                return now.get();
            }

            @Override
            public long nanoTime() {
                // Milliseconds times 1000000 keeps nanoTime in step with the other three readings.
                return now.get() * 1000000;
            }

            @Override
            public long currentThreadTimeMillis() {
                return now.get();
            }
        };
        u poller = new u(RuntimeEnvironment.getApplication(), source, clock);
        poller.start();

        // Before the first fetch there is no id and tracking counts as limited.
        assertNull(poller.a());
        assertTrue(poller.b());
        firstFetch.countDown();
        waitForFetches(1);
        assertEquals("id-1", poller.a());
        assertFalse(poller.b());

        // At 30000 ms the test expects a call to a() to start a second fetch.
        now.set(30000);
        poller.a();
        waitForFetches(2);
        assertEquals("id-2", poller.a());
        assertTrue(poller.b());

        // 59999 is 29999 ms after the second fetch, so b() is expected not to fetch, and the count
        // must still be 2 after the linger.
        now.set(59999);
        poller.b();
        waitForFetches(2);

        // 60000 is exactly 30000 ms after the second fetch, and b() is expected to start the
        // third.
        now.set(60000);
        poller.b();
        waitForFetches(3);
    }
}
