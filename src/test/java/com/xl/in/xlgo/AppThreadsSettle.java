package com.xl.in.xlgo;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire listener: after each test, waits (at most 3 s) until no thread of the app is still at
 * work. A reply that a finished test's thread posts later would otherwise run while Robolectric
 * sets up the next test, before its application exists.
 */
public class AppThreadsSettle extends RunListener {

    static final String[] APP = {"com.sydalia.", "com.zennora.", "com.pages.", "com.http.", "com.wc.",
            "com.gitonway.", "com.cooliris.", "zallaVel.", "style2.", "net.miStudy.", "demo."};

    @Override
    public void testFinished(Description description) throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        while (busy() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    /** A thread running or sleeping in the app's code; the workers that wait for requests do not count. */
    public static boolean busy() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            Thread.State state = e.getKey().getState();
            if (e.getKey() == Thread.currentThread() || state == Thread.State.WAITING) {
                continue;
            }
            for (StackTraceElement frame : e.getValue()) {
                for (String prefix : APP) {
                    if (frame.getClassName().startsWith(prefix)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
