package com.dalsavik.commons.util.concurrent;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * A static thread pool, all fed by a queue.
 */
public class ThreadPool {

    /**
     * The internal job queue.
     */
    protected final LinkedBlockingQueue<Job> queue = new LinkedBlockingQueue<Job>();
    /**
     * The internal pool.
     */
    protected final Worker[] pool;
    /**
     * Whether or not the pool has been shutdown.
     */
    protected volatile boolean shutdown = false;

    /**
     * Creates the thread pool.
     * 
     * @param threads the number of threads in the pool
     */
    public ThreadPool(int threads) {
        // A negative count throws; zero leaves no workers, so submitted jobs queue but never run.
        pool = new Worker[threads];
        for (int i = 0; i < threads; i++) {
            pool[i] = new Worker();
            pool[i].start();
        }
    }

    /**
     * Shuts down the thread pool without waiting for any queued jobs to finish executing.
     */
    public void shutdown() {
        // Sets the flag, then interrupts the workers so that idle ones leave take and stop; a job
        // that a worker takes from now on is not started.
        shutdown = true;
        for (Worker worker : pool) {
            worker.interrupt();
        }
    }

    /**
     * Submits a job for execution.
     * 
     * @param job the job to execute
     */
    public void submit(Job job) {
        queue.add(job);
    }

    // --------------------------------------------------------------------------------------------
    // - (Inner Class)                                                                            -
    // --------------------------------------------------------------------------------------------

    /**
     * A worker thread for the pool.
     */
    private final class Worker extends Thread {

        /**
         * Create an instance of a worker.
         */
        Worker() {
            // Daemon workers let the JVM exit even if shutdown is never called.
            this.setDaemon(true);
        }

        /**
         * Implements the Thread abstract method.
         * Whilst there is not a shutdown signal, runs each job it collects from the pool queue.
         */
        @Override
        public void run() {
            while (!shutdown) {
                try {
                    // Each job runs on this worker's thread; an exception escaping it ends this
                    // worker. take can still return a job that arrives as shutdown interrupts it,
                    // so the flag is checked again and such a job is not run.
                    Job job = queue.take();
                    if (!shutdown) {
                        job.start();
                    }
                } catch (InterruptedException e) {
                    // Interrupted while waiting; loop round and check the shutdown flag again
                }
            }
        }
    }
}
