package cn.syrovik.ryzc;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: the NHK stand-in server behind the JVM's proxy, and waiting on the app. */
public class TestSupport {

    private static int port;

    /** Starts stubs/nhk once and points the JVM's HTTP proxy at it, so no URL of the app changes. */
    public static synchronized void useNhkServer() throws Exception {
        if (port == 0) {
            port = nhk.NhkServer.start(0);
        }
        // https too, so the update check's host is asked of the stand-in, not looked up outside.
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port));
        }
    }

    /** Runs the main looper until the condition holds; work on other threads gets time to finish. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
