/*
 * Runnable that runs the given poller's d() loop on the thread that u creates.
 */
package com.google.android.gms.c;

class w implements Runnable {
   final u a;

   w(u poller) {
      this.a = poller;
   }

   @Override
   public void run() {
      this.a.d();
   }
}
