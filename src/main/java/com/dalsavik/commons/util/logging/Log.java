package com.dalsavik.commons.util.logging;

import java.util.logging.ConsoleHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * A utility class for logging.
 */
public final class Log {

    /**
     * The logger object.
     */
    private static final Logger LOG = Logger.getLogger(Log.class.getName());
    /**
     * The default console formatter; just returns the msg.
     */
    public static final Formatter DEFAULT_CONSOLE_FORMATTER = new Formatter() {
        @Override
        public String format(LogRecord record) {
            return record.getMessage() + "\n";
        }
    };

    static {
        // Stops records also going up to the root logger, whose console handler would print them a
        // second time.
        LOG.setUseParentHandlers(false);
        for (Handler handler : Logger.getLogger("").getHandlers()) {
            if (handler instanceof ConsoleHandler) {
                // These handlers are shared with the root logger, so its console output also
                // switches to the bare-message format. If the root has no console handler, this
                // logger prints nothing.
                handler.setFormatter(DEFAULT_CONSOLE_FORMATTER);
                LOG.addHandler(handler);
            }
        }

        // The console handler's own level still filters, so FINE and FINER messages from d and t
        // appear only if it allows them.
        LOG.setLevel(Level.ALL);
    }

    /**
     * Default private constructor.
     */
    private Log() {
    }

    /**
     * Logs severe information.
     * 
     * @param format the format string for the message
     * @param args the arguments referenced by the format string
     */
    public static void a(String format, Object... args) {
        // The message is always run through String.format, so a literal percent sign must be
        // written as %% even with no arguments.
        LOG.severe(String.format(format, args));
    }

    /**
     * Logs debug information.
     * 
     * @param format the format string for the message
     * @param args the arguments referenced by the format string
     */
    public static void d(String format, Object... args) {
        LOG.fine(String.format(format, args));
    }

    /**
     * Logs error information.
     * 
     * @param format the format string for the message
     * @param args the arguments referenced by the format string
     */
    public static void e(String format, Object... args) {
        LOG.severe(String.format(format, args));
    }

    /**
     * Gets the logging level.
     * 
     * @return the logging level
     */
    public static Level getLevel() {
        return LOG.getLevel();
    }

    /**
     * Logs information.
     * 
     * @param format the format string for the message
     * @param args the arguments referenced by the format string
     */
    public static void i(String format, Object... args) {
        LOG.info(String.format(format, args));
    }

    /**
     * Sets the logging level.
     * 
     * @param level the level to set
     */
    public static void setLevel(Level level) {
        LOG.setLevel(level);
    }

    /**
     * Logs trace information.
     * 
     * @param format the format string for the message
     * @param args the arguments referenced by the format string
     */
    public static void t(String format, Object... args) {
        LOG.finer(String.format(format, args));
    }

    /**
     * Logs warnings.
     * 
     * @param format the format string for the message
     * @param args the arguments referenced by the format string
     */
    public static void w(String format, Object... args) {
        LOG.warning(String.format(format, args));
    }
}
