/*
 * Writes REST operation messages to the GEOSERVER log4j logger and serves as the ILog that
 * RestContext hands to comm code. Every level method funnels into log, which formats the message.
 * Entries whose esri level is at or below WARNING's are written straight out as warnings. Lower
 * entries go to the timed action if startChrono is active, otherwise to info or debug. close ends
 * that timed action, so startChrono and close bracket a section whose messages are collected
 * together.
 */
package com.tormerel.functions.geoserver.agsrest.base;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.log.ELogLevel;
import com.tormerel.log.ILog;
import com.tormerel.util.StringUtil;
import com.tormerel.util.TrackingUtil;

import java.io.Closeable;
import java.io.IOException;

import org.apache.log4j.Logger;

public class RestLogger implements ILog, Closeable
{
    //gis services logger
    private static final org.apache.log4j.Logger LOGGER = Logs.GEOSERVER;

    //any logging will be batched into the same "category"
    private TimedAction chronoLog;

    /**
     * Returns the logger used internally.
     *
     * @return the logger used internally.
     */
    public static Logger getLogger()
    {
        return LOGGER;
    }

    /**
     * Will start a "timed action", all subsequent private log requests will be written into this
     * timed action.
     *
     * @return the {@link TimedAction} started within this method.
     */
    public TimedAction startChrono()
    {
        // A second call replaces the reference to the earlier action without closing it. From here
        // on, messages that are not warnings are recorded in this action instead of being logged
        // directly.
        chronoLog = new TimedAction(
            "REST context chrono logging",
            LOGGER
        );

        return chronoLog;
    }

    @Override
    public void close()
        throws IOException
    {
        // Calling close twice, or without startChrono, does nothing, because the field is cleared
        // after closing.
        if (chronoLog != null)
        {
            chronoLog.close();

            chronoLog = null;
        }
    }

    public void log(final ELogCategory category, final ELogLevel logLevel, final int esriCode, final Throwable cause,
                    final String message, final Object... args)
    {
        // This implementation ignores category and esriCode; only the level, the cause and the
        // formatted message affect the output.
        final String logMessage = StringUtil.getMessage(message, args);

        // Esri levels are compared, so WARNING and any level with an equal or smaller esri value
        // skip the timed action and are always written. The cause is passed along even when it is
        // null.
        if (logLevel.getEsriLevel() <= ELogLevel.WARNING.getEsriLevel())
        {
            if (cause != null)
            {
                ThrowableUtil.logWarning(
                        LOGGER,
                    logMessage,
                    cause
                );
            }
            else
            {
                ThrowableUtil.logWarning(
                        LOGGER,
                    logMessage,
                    null
                );
            }
        }
        else
        {
            if (chronoLog != null)
            {
                chronoLog.record(logMessage);
            }
            else
            {
                // Without a timed action only INFO goes to info; DEBUG, FINE, VERBOSE and any
                // other level that gets here go to debug.
                if (logLevel == ELogLevel.INFO)
                {
                    LOGGER.info(logMessage);
                }
                else
                {
                    LOGGER.debug(logMessage);
                }
            }
        }
    }

    @Override
    public void debug(final ELogCategory category, final String message, final Object... args)
    {
        log(
            category,
            ELogLevel.DEBUG,
            ELogCode.OK.getEsriCode(),
            null,
            message,
            args
        );
    }

    @Override
    public void fine(final ELogCategory category, final String message, final Object... args)
    {
        log(
            category,
            ELogLevel.FINE,
            ELogCode.OK.getEsriCode(),
            null,
            message,
            args
        );
    }

    @Override
    public void info(final ELogCategory category, final String message, final Object... args)
    {
        log(
            category,
            ELogLevel.INFO,
            ELogCode.OK.getEsriCode(),
            null,
            message,
            args
        );
    }

    @Override
    public void verbose(final ELogCategory category, final String message, final Object... args)
    {
        log(
            category,
            ELogLevel.VERBOSE,
            ELogCode.OK.getEsriCode(),
            null,
            message,
            args
        );
    }

    /**
     * The log text is the cause's own message and its esri code is looked up from it, so cause
     * must not be null here or in severe.
     */
    @Override
    public void warn(final ELogCategory category, final Throwable cause)
    {
        log(
            category,
            ELogLevel.WARNING,
            TrackingUtil.getEsriCode(cause),
            cause,
            cause.getMessage()
        );
    }

    @Override
    public void severe(final ELogCategory category, final Throwable cause)
    {
        log(
            category,
            ELogLevel.SEVERE,
            TrackingUtil.getEsriCode(cause),
            cause,
            cause.getMessage()
        );
    }
}
