/*
 * Keeps advertising ID info fresh by polling it on a background thread and caching the latest
 * result. The singleton is built and its thread started once in a(); the thread runs d(), which
 * fetches info from source and then sleeps for pollIntervalMs (15 minutes by default). Readers a()
 * and b() return the cached info and may call c(), which interrupts the sleep so the loop fetches
 * again at once. Fields read across threads are volatile.
 */
package com.google.android.gms.c;

import android.content.Context;
import android.os.Process;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

class u {
   private static Object lock;
   private static u instance;
   private final Clock clock;
   final Context f;
   private volatile AdvertisingIdClient.Info info;
   private final Thread thread;
   private volatile long pollIntervalMs = 900000L;
   private volatile long minRefreshIntervalMs = 30000L;
   private volatile boolean stopped = false;
   private x source;
   private volatile long lastRefreshTime;

   private u(Context context) {
      this(context, null, DefaultClock.getInstance());
   }

   u(Context context, x source, Clock clock) {
      // The default source is a v bound to this poller; it is replaced only when a non-null source
      // is passed.
      this.source = new v(this);
      this.clock = clock;
      if (context != null) {
         this.f = context.getApplicationContext();
      } else {
         this.f = context;
      }

      if (source != null) {
         this.source = source;
      }

      // The thread is created but not started here; start() must be called exactly once.
      this.thread = new Thread(new w(this));
   }

   static u a(Context context) {
      if (instance == null) {
         synchronized(lock) {
            if (instance == null) {
               instance = new u(context);
               instance.start();
            }
         }
      }

      return instance;
   }

   final void d() {
      Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

      while(!this.stopped) {
         try {
            // If an interrupt from c() lands during the sleep, the catch returns to the loop top,
            // so the fetch reruns immediately.
            this.info = this.source.a();
            Thread.sleep(this.pollIntervalMs);
         } catch (InterruptedException e) {
            bg.c("sleep interrupted in AdvertiserDataPoller thread; continuing");
         }
      }

   }

   // Wakes the polling thread early once the cached info is older than the allowed age.
   private void refreshIfStale() {
      // Allows at most one early refresh per minRefreshIntervalMs (30000 by default), counted from
      // the last interrupt, so frequent reads do not refetch each time.
      if (this.clock.currentTimeMillis() - this.lastRefreshTime >= this.minRefreshIntervalMs) {
         this.c();
         this.lastRefreshTime = this.clock.currentTimeMillis();
      }

   }

   public String a() {
      this.refreshIfStale();
      // Returns null until the first fetch has stored info.
      return this.info == null ? null : this.info.getId();
   }

   public boolean b() {
      this.refreshIfStale();
      // Before any info has been fetched, limited ad tracking is reported as enabled.
      return this.info == null ? true : this.info.isLimitAdTrackingEnabled();
   }

   void c() {
      this.thread.interrupt();
   }

   void start() {
      this.thread.start();
   }

   static {
      lock = new Object();
   }
}
