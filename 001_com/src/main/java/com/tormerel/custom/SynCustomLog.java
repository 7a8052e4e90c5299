package com.tormerel.custom;

import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.customcall.CustomCallHandler;

import org.apache.log4j.Logger;

/**
 * Standard log defined for all occurring Exception classes to collect the log messages together in one file.
 */
public final class SynCustomLog {

    /**
     * Utility class, only static fields and methods.
     */
    private SynCustomLog() {
    }

    /**
     * Logs an error that occurred in an external custom library.
     *
     * @param message general information describing what has occurred
     * @param cause   a {@link Throwable} indicating the original reason the exception occurred
     * @param args    arguments in case the message or stack trace needs to be enhanced
     */
    public static void error(final String message, final Throwable cause, final Object... args) {
        // This is the SynCustomException in the util package, not the deprecated one in this
        // package.
        final com.tormerel.custom.util.SynCustomException e = new com.tormerel.custom.util.SynCustomException(message, cause,
                CLIENT_ERROR_CODE.CUSTOM_EXTENSION_ERROR, args);
        // Errors are logged at warning level with the client error code, not LOG_ERROR_CODE.
        ThrowableUtil.logWarning(Logs.CUSTOM, "error in custom extension", e);
    }

    /**
     * Logs a warning that occurred in an external custom library.
     *
     * @param message general information describing what has occurred
     * @param cause {@link Throwable} indicating the original reason the warning occurred
     * @param args arguments in case the stack traces needs to be enhanced
     */
    public static void warn(final String message, final Throwable cause, final Object... args) {
        final com.tormerel.custom.util.SynCustomException e = new com.tormerel.custom.util.SynCustomException(message, cause,
                CLIENT_ERROR_CODE.CUSTOM_EXTENSION_WARN, args);
        ThrowableUtil.logWarning(Logs.CUSTOM, "warnings in custom extension", e);
    }

    /**
     * Logs a debug message that occurred in an external custom library.
     *
     * @param message general information describing what has occurred
     * @see #isDebugEnabled()
     */
    public static void log(final String message) {
        // This is evaluated twice; the second call is assumed to return the same object. While a
        // custom call is running, messages go to its user report instead of the debug log, so they
        // are written even when debug is off.
        if (CustomCallHandler.resolveUserMessage() != null) {
            CustomCallHandler.resolveUserMessage().addMessage("SynCustomLog, " + message);
        } else {
            Logs.CUSTOM.debug(message);
        }
    }

    /**
     * Indicates whether the debug level of the log is enabled.
     *
     * @return {@code true} in case more detailed debug messages are desired, {@code false} otherwise
     * @see #log(String)
     */
    public static boolean isDebugEnabled() {
        return Logs.CUSTOM.isDebugEnabled();
    }

    /**
     * Get access to the internally used {@link Logger}.
     *
     * @return {@link Logger} configured for all log messages related to custom call handling
     * @see SynCustomLog#error(String, Throwable, Object...)
     * @see SynCustomLog#warn(String, Throwable, Object...)
     * @see SynCustomLog#log(String)
     * @see SynCustomLog#isDebugEnabled()
     */
    public static Logger getLoggerCustomLogger() {
        return Logs.CUSTOM;
    }
}
