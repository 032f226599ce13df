package com.lanvotro.instrument.internal;

import android.util.Log;

public final class AndroidLogger2 implements LogSink {
    private final static String ID = "Quantum Metric";

    private boolean locked = false;

    /**
     * Starts at 2, so debug output stays off until the level reaches 3.
     */
    private int level = 2;

    public AndroidLogger2() {
    }

    /**
     * Nothing in this class resets locked, so the level stays at 3 for the life of the instance.
     */
    @Override
    public void lockVerbosity() {
        locked = true;
        level = 3;
    }

    @Override
    public void error(String message) {
        Log.e(ID, LogFormatter.format(message));
    }

    @Override
    public void info(String message) {
        Log.i(ID, LogFormatter.format(message));
    }

    /**
     * Sets the log level, clamped to 1..3; ignored once the verbosity is locked.
     *
     * @param level requested level
     */
    @Override
    public void setLevel(int level) {
        if (locked) {
            return;
        }
        // Out-of-range values are clamped, e.g. 0 gives 1 and 7 gives 3.
        if (level > 3) {
            this.level = 3;
        } else {
            this.level = Math.max(level, 1);
        }
    }

    @Override
    public void warn(String message) {
        Log.w(ID, LogFormatter.format(message));
    }

    /**
     * Logs a message with the exception's stack trace as an error.
     *
     * @param errorLog message to precede stack trace
     * @param t        exception instance of error to log
     */
    @Override
    public void logException(String errorLog, Throwable t) {
        Log.e(ID, LogFormatter.format(errorLog), t);
    }

    /**
     * Debug messages are logged only at level 3.
     *
     * @param message debug log message
     */
    @Override
    public void debug(String message, Object... args) {
        if (level >= 3) {
            // Debug output is written at info priority.
            Log.i(ID, LogFormatter.format(message, args));
        }
    }
}
