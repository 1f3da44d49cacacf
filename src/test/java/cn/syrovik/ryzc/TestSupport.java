/*
 * Test helpers: they route the app's HTTP traffic to local servers without changing any URL, and
 * they wait on asynchronous work.
 */
package cn.syrovik.ryzc;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: the stand-ins of NHK and the update host behind the JVM's proxies, and waiting on the app. */
public class TestSupport {

    private static int port;
    private static nhk.UpdateHost updateHost;

    /** Starts stubs/nhk once and points the JVM's HTTP and https proxies at it, so no URL of the app changes. */
    public static synchronized void useNhkServer() throws Exception {
        // port stays 0 until the first call, so the servers start once per JVM, while the proxy
        // properties and updateHost.use() are applied again on every call.
        if (port == 0) {
            port = nhk.NhkServer.start(0);
            updateHost = new nhk.UpdateHost().start();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        updateHost.use();
    }

    /** Runs the main looper until the condition holds; work on other threads gets time to finish. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked before the deadline, so one that turns true at the last
            // moment still passes; otherwise the loop retries every 20 ms for up to 20 seconds.
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
