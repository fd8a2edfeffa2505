/*
 * Checks that submitted jobs run on the pool's own threads. There are at most as many distinct
 * threads as requested, and they are daemon threads. A job submitted after shutdown is not run.
 */
package com.dalsavik.commons.util.concurrent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ThreadPoolTest {

    @Test
    public void jobsRunOnWorkerThreads() throws InterruptedException {
        ThreadPool pool = new ThreadPool(2);
        Set<Thread> threads = ConcurrentHashMap.newKeySet();
        CountDownLatch done = new CountDownLatch(4);
        for (int i = 0; i < 4; i++) {
            pool.submit(() -> {
                threads.add(Thread.currentThread());
                done.countDown();
            });
        }
        // The timed wait keeps a stuck pool from hanging the run; all four jobs must finish within
        // five seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        pool.shutdown();

        assertFalse(threads.contains(Thread.currentThread()));
        // Four jobs on a two-thread pool may share threads, so only an upper bound of two holds.
        assertTrue(threads.size() <= 2);
        for (Thread thread : threads) {
            assertTrue(thread.isDaemon());
        }
    }

    @Test
    public void jobSubmittedAfterShutdownDoesNotRun() throws InterruptedException {
        ThreadPool pool = new ThreadPool(2);
        pool.shutdown();
        CountDownLatch ran = new CountDownLatch(1);
        pool.submit(ran::countDown);
        // Only a bounded wait can show a job never ran; half a second passing without a countdown
        // counts as not run.
        assertFalse(ran.await(500, TimeUnit.MILLISECONDS));
    }
}
