package com.google.android.gms.c;

import android.content.Context;
import android.os.Process;

import com.google.android.gms.b.rb;
import com.google.android.gms.b.rc;

class u {
   private static Object j;
   private static u k;
   private final rb g;
   final Context f;
   private volatile com.google.android.gms.ads.b.b d;
   private final Thread h;
   private volatile long a = 900000L;
   private volatile long b = 30000L;
   private volatile boolean c = false;
   private x i;
   private volatile long e;

   private u(Context context) {
      this(context, (x)null, rc.c());
   }

   u(Context context, x source, rb clock) {
      this.i = new v(this);
      this.g = clock;
      if (context != null) {
         this.f = context.getApplicationContext();
      } else {
         this.f = context;
      }

      if (source != null) {
         this.i = source;
      }

      this.h = new Thread(new w(this));
   }

   static u a(Context context) {
      // One shared instance per process, so calls after the first ignore their context.
      if (k == null) {
         synchronized(j) {
            if (k == null) {
               k = new u(context);
               k.start();
            }
         }
      }

      return k;
   }

   final void d() {
      Process.setThreadPriority(10);

      while(!this.c) {
         try {
            this.d = this.i.a();
            Thread.sleep(this.a);
         } catch (InterruptedException e) {
            bg.c("sleep interrupted in AdvertiserDataPoller thread; continuing");
         }
      }

   }

   // Wakes the polling thread early once the cached info is older than the allowed age.
   private void e() {
      // Allows at most one early refresh per b milliseconds (30000 by default), counted from the
      // last interrupt, so frequent reads do not refetch each time.
      if (this.g.a() - this.e >= this.b) {
         this.c();
         this.e = this.g.a();
      }

   }

   public String a() {
      this.e();
      return this.d == null ? null : this.d.a();
   }

   public boolean b() {
      this.e();
      // Reports true until the first fetch has stored info.
      return this.d == null ? true : this.d.b();
   }

   void c() {
      this.h.interrupt();
   }

   void start() {
      this.h.start();
   }

   static {
      j = new Object();
   }
}
