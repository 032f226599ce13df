/*
 * Static front end for logging. Console calls go through one shared AndroidLogger2, while
 * sendSdkInfo and reportError build a PayloadMap and send it through the SDK reporter only when
 * the SDK instance is active. Initializing the class also constructs a LogSetup.
 */
package com.lanvotro.instrument.internal;

public final class Logger2 {

    private static final AndroidLogger2 impl = new AndroidLogger2();

    static {
        new LogSetup();
    }

    /**
     * Locks the verbosity at the highest level and ignores later setLevel calls.
     */
    public static void lockVerbosity() {
        impl.lockVerbosity();
    }

    public static void error(String message) {
        impl.error(message);
    }

    public static void info(String message) {
        impl.info(message);
    }

    /**
     * Sends an SDK info message while the SDK is active.
     * @param info sdk_inf string
     */
    public static void sendSdkInfo(String info) {
        // The map is built even when the SDK is inactive, and it is then dropped without being
        // sent.
        PayloadMap map = new PayloadMap();
        map.put("sdk_inf", info);
        SdkInstance sdk = SdkInstance.getInstance();
        if(sdk.isActive()) {
            sdk.getReporter().send(map);
        }
    }

    public static void setLevel(int level) {
        impl.setLevel(level);
    }

    public static void reportError(String message, Throwable exception) {
        PayloadMap map = new PayloadMap();
        map.put("sdk_err", message);
        if(exception != null) {
            // include at most the first five stack frames
            StringBuilder tr = new StringBuilder();
            StackTraceElement[] elements = exception.getStackTrace();
            // At most five frames are kept: a trace of 12 frames adds 5 lines and a trace of 3
            // frames adds all 3, each followed by a newline.
            int valValue = Math.min(5, elements.length);
            for (int i = 0; i < valValue; i++) {
                tr.append(elements[i]);
                tr.append("\n");
            }
            map.put("mes", exception.getMessage());
            // The builder itself, not its string, is stored under "tr".
            map.put("tr", tr);
        }
        SdkInstance sdk = SdkInstance.getInstance();
        if(sdk.isActive()) {
            sdk.getReporter().send(map);
        }
    }
    public static void warn(String message) {
        impl.warn(message);
    }

    public static void logException(String errorLog, Throwable t) {
        impl.logException(errorLog, t);
    }

    public static void debug(String format, Object... args) {
        impl.debug(format, args);
    }

}
