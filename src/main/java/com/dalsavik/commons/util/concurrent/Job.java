package com.dalsavik.commons.util.concurrent;

/**
 * A job for a {@link ThreadPool}; callers implement it with the work to be done.
 */
public interface Job {

    /**
     * Does the job's work; a pool's worker calls it on its own thread.
     */
    public void start();
}
