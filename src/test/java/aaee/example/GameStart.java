/*
 * Starts the box server on the port of the box_url param and builds the splash activity. It then
 * advances the main looper 2 s so the splash's delayed start fires, builds the game activity from
 * the intent the splash started, and pumps the looper until the game's call chain ends.
 */
package aaee.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.net.URI;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

import boxserver.BoxServer;
import obnerel.channel.AESActivity;
import obnerel.union.CHParams;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app under Robolectric with the box server stand-in on the address the
 * channel params give. The launcher splash opens the game's main activity, which plays its part.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    @Test
    public void start() throws IOException {
        BoxServer box = new BoxServer(URI.create(CHParams.getParams("box_url")).getPort());
        try {
            AESActivity splash = Robolectric.buildActivity(AESActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(splash).getNextStartedActivity();
            System.out.println("[start] the splash opened " + next.getComponent().getClassName());
            Robolectric.buildActivity(GameActivity.class, next).setup();
            // Waits up to 30 s of wall time for GameActivity.exited, idling the looper so that
            // answers posted from worker threads run; on timeout it just goes on to print, without
            // failing.
            for (long end = System.currentTimeMillis() + 30000; !GameActivity.exited && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                LockSupport.parkNanos(10_000_000L);
            }
            System.out.println("[box server] roles: " + box.roles);
            System.out.println("[box server] orders: " + box.orders);
        } finally {
            // Stopped in finally so the port is freed even when a step throws.
            box.stop();
        }
    }
}
