/*
 * Small helpers for ID strings, null or empty text, list chunking and running work on background
 * threads with optional timeouts. ResumeToken is a one-shot latch that an asynchronous process
 * releases so that waitFor can return.
 */
package br.com.draranix.apputils.util;

import androidx.core.util.Consumer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class Util {
    public static class ResumeToken extends CountDownLatch {
        public ResumeToken() {
            super(1);
        }

        /**
         * Counts down on a new thread, so the waiting side is released shortly after this call
         * rather than within it.
         */
        public void resume() {
            async(this::countDown);
        }
    }

    public static String genCurMillisId() {
        return Long.toString(System.currentTimeMillis(), 36);
    }

    public static String genBase36UUId() {
        // The long comes from the first eight bytes of the UUID's text form, which are hex
        // characters, and the base-36 result may begin with a minus sign.
        return Long.toString(ByteBuffer.wrap(UUID.randomUUID().toString().getBytes()).getLong(), Character.MAX_RADIX);
    }

    public static String stringOrNull(CharSequence s) {
        return isEmpty(s) ? null : s.toString();
    }

    public static String emptyToNull(String s) {
        return isEmpty(s) ? null : s;
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static void async(Runnable r) {
        async(null, r, null);
    }

    /**
     * With a timeout, a watcher thread starts a worker and waits. If the worker misses the
     * deadline or throws, the watcher passes the exception to onFail, and after a timeout the
     * worker keeps running.
     */
    public static void async(Integer timeoutMillis, Runnable r, Consumer<Exception> onFail) {
        if (timeoutMillis == null) {
            new Thread(r).start();
            return;
        }

        new Thread(() -> {
            try {
                CountDownLatch latch = new CountDownLatch(1);
                AtomicReference<Exception> error = new AtomicReference<>();

                new Thread(() -> {
                    try {
                        r.run();
                    } catch (Exception e) {
                        error.set(e);
                    } finally {
                        latch.countDown();
                    }
                }).start();

                if (!latch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                    throw new InterruptedException("Timed out!");
                }

                if (error.get() != null) {
                    throw error.get();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (onFail != null) onFail.accept(e);
            }
        }).start();
    }

    /**
     * Blocks the caller until asyncProcess calls resume or countDown on the token. Throws on
     * timeout, or rethrows an exception from asyncProcess; timeoutMillis must not be null.
     */
    public static void waitFor(Integer timeoutMillis, Consumer<ResumeToken> asyncProcess) throws Exception {
        ResumeToken token = new ResumeToken();
        AtomicReference<Exception> error = new AtomicReference<>();

        new Thread(() -> {
            try {
                asyncProcess.accept(token);
            } catch (Exception e) {
                error.set(e);
                token.countDown();
            }
        }).start();

        if (!token.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
            throw new InterruptedException("Timed out!");
        }

        if (error.get() != null) {
            throw error.get();
        }
    }

    /**
     * Chunks are subList views of all: five items with size 2 give ranges 0-2, 2-4 and 4-5;
     * chunkSize must be positive.
     */
    public static <T> List<List<T>> splitInChunks(List<T> all, int chunkSize) {
        List<List<T>> result = new ArrayList<>();
        for (int i = 0; i < all.size(); i += chunkSize) {
            result.add(all.subList(i, Math.min(all.size(), i + chunkSize)));
        }
        return result;
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
