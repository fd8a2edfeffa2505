/*
 * Checks that each short logging method writes through the logger named after Log at a fixed
 * level, with its format arguments applied. It also checks that setLevel hides records below the
 * chosen level.
 */
package com.dalsavik.commons.util.logging;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

public class LogTest {

    @Test
    public void eachMethodLogsAtItsLevelAndSetLevelFilters() {
        List<String> records = new ArrayList<String>();
        Handler capture = new Handler() {
            @Override
            public void publish(LogRecord record) {
                records.add(record.getLevel() + " " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // Log writes through the logger named after its class, so a handler attached here sees
        // every record.
        Logger logger = Logger.getLogger(Log.class.getName());
        logger.addHandler(capture);
        try {
            Log.setLevel(Level.ALL);
            Log.a("a %d", 1);
            Log.d("d %s", "x");
            Log.e("e");
            Log.i("i");
            Log.t("t");
            Log.w("w");
            // With the level at WARNING, the INFO record below is dropped and only "shown" gets
            // through.
            Log.setLevel(Level.WARNING);
            assertEquals(Level.WARNING, Log.getLevel());
            Log.i("hidden");
            Log.w("shown");
        } finally {
            logger.removeHandler(capture);
            // Removing the handler and resetting the level keeps this check from changing logging
            // for later code.
            Log.setLevel(Level.ALL);
        }
        // The methods map to levels as a and e to SEVERE, d to FINE, i to INFO, t to FINER and w
        // to WARNING.
        assertEquals(Arrays.asList("SEVERE a 1", "FINE d x", "SEVERE e", "INFO i", "FINER t", "WARNING w", "WARNING shown"), records);
    }
}
