/*
 * Covers Util's id generators, its null and empty string helpers, list chunking and two threading
 * helpers. waitFor blocks until a token is resumed, and it either rethrows the callback's
 * exception or times out. async runs work off the caller's thread and hands failures or timeouts
 * to a callback.
 */
package br.com.draranix.apputils.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

public class UtilTest {

    @Test
    public void idsStringsAndChunks() {
        final long before = System.currentTimeMillis();
        // The id is the current time in milliseconds written in base 36, so parsing it back must
        // land between the two clock reads.
        final long millis = Long.parseLong(Util.genCurMillisId(), 36);
        assertTrue(millis >= before && millis <= System.currentTimeMillis());
        assertNotEquals(Util.genBase36UUId(), Util.genBase36UUId());

        // An empty builder gives null, not "".
        assertNull(Util.stringOrNull(new StringBuilder()));
        assertEquals("a", Util.stringOrNull(new StringBuilder("a")));
        assertNull(Util.emptyToNull(""));
        assertTrue(Util.isEmpty(null));
        assertEquals("", Util.nullToEmpty(null));

        // Chunks of 2 from five items leave a shorter last chunk: [1, 2], [3, 4], [5].
        assertEquals(Arrays.asList(Arrays.asList(1, 2), Arrays.asList(3, 4), Arrays.asList(5)),
                Util.splitInChunks(Arrays.asList(1, 2, 3, 4, 5), 2));
    }

    @Test
    public void waitForBlocksUntilResumed() throws Exception {
        final StringBuilder done = new StringBuilder();
        // waitFor returns only after token.resume(), which is called here from another thread, so
        // the append is visible when waitFor returns.
        Util.waitFor(5000, token -> Util.async(() -> {
            done.append("done");
            token.resume();
        }));
        assertEquals("done", done.toString());
    }

    @Test
    public void waitForRethrowsAndTimesOut() {
        final IllegalStateException error = new IllegalStateException();
        assertSame(error, assertThrows(IllegalStateException.class,
                () -> Util.waitFor(5000, token -> { throw error; })));
        // With no resume within 50 ms, waitFor throws InterruptedException with the message "Timed
        // out!".
        assertEquals("Timed out!", assertThrows(InterruptedException.class,
                () -> Util.waitFor(50, token -> { })).getMessage());
    }

    @Test
    public void asyncReportsFailureAndTimeout() throws Exception {
        final CompletableFuture<Exception> failed = new CompletableFuture<>();
        final IllegalStateException error = new IllegalStateException();
        Util.async(5000, () -> { throw error; }, failed::complete);
        assertSame(error, failed.get(5, TimeUnit.SECONDS));

        final CompletableFuture<Exception> timedOut = new CompletableFuture<>();
        // The task sleeps well past the 50 ms limit, so the callback gets a timeout exception
        // instead of a result.
        Util.async(50, () -> sleep(2000), timedOut::complete);
        assertEquals("Timed out!", timedOut.get(5, TimeUnit.SECONDS).getMessage());
    }

    /**
     * Swallows the interruption, so an interrupted task simply ends early.
     */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ignored) {
        }
    }
}
