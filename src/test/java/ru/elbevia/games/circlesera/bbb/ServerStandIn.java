package ru.elbevia.games.circlesera.bbb;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Test helper: starts stubs/server/GameServer.java where bbb.server points, unless something
 * answers there already, asks it directly, and waits for the app's network threads.
 */
public class ServerStandIn {
    public static final String SERVER = System.getProperty("bbb.server");

    public static void start() throws Exception {
        URI uri = URI.create(SERVER);
        if (answers(uri)) {
            return;
        }
        // Runs the current JVM's java launcher in source-file mode with the port as the only
        // argument. Output and errors are merged into target/game-server.log, resolved against the
        // working directory.
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/server/GameServer.java", String.valueOf(uri.getPort()))
                .redirectErrorStream(true).redirectOutput(new File("target/game-server.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        long end = System.currentTimeMillis() + 60000;
        // Polls every 100 ms for up to 60 s. The assertion fails early if the child process has
        // already died, for example when the port is taken or the source does not compile.
        while (!answers(uri)) {
            assertTrue("the server stand-in did not start", server.isAlive() && System.currentTimeMillis() < end);
            Thread.sleep(100);
        }
    }

    /**
     * Any successful TCP connect counts as an answer. try-with-resources closes the socket at
     * once.
     */
    private static boolean answers(URI uri) {
        try (Socket socket = new Socket(uri.getHost(), uri.getPort())) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The stand-in's answer to the query, e.g. "action=stat&version=black&deviceId=d". */
    public static String ask(String query) {
        // A plain GET of SERVER followed by the query, read whole as UTF-8. IOException is wrapped
        // in an unchecked exception so that BooleanSupplier lambdas passed to idleUntil can call
        // ask.
        try (InputStream in = URI.create(SERVER + query).toURL().openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Each pass runs the queued main-looper tasks, then sleeps 20 ms to give background
        // threads time to post their results. The condition is checked before the deadline, so a
        // condition that already holds returns without idling.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
