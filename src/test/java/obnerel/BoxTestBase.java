/*
 * Before each test, points the box SDK at one shared server and resets its session fields and init
 * data; await lets tests wait on answers that arrive asynchronously.
 */
package obnerel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import boxserver.BoxServer;
import obnerel.core.base.KyzhSpDatas;
import org.junit.Before;

/**
 * Runs the box server stand-in for the tests and clears the box SDK's session between them, as a
 * new process would.
 */
public abstract class BoxTestBase {
    /**
     * Static, so a single server, created with port 0, serves every test in the JVM.
     */
    protected static BoxServer server;

    @Before
    public void startBox() throws IOException {
        if (server == null) {
            server = new BoxServer(0);
        }
        // Set every time because tests such as ChannelTest point BASEURL at a failing path.
        KyzhSpDatas.BASEURL = server.url();
        KyzhSpDatas.TOKEN = KyzhSpDatas.UID = KyzhSpDatas.PRE_TOKEN = KyzhSpDatas.PACKAGE_NAME = "";
        HTSession.initData = new HTSession.InitData();
    }

    /** Runs the main looper until condition holds, while the box calls' worker threads answer. */
    protected static void await(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); ) {
            // Fails after 10 s of wall time rather than hanging.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(10_000_000L);
        }
    }
}
