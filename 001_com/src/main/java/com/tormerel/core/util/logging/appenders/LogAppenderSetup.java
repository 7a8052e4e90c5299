/*
 * Attaches file appenders at startup to the root logger and to the tracking, thread activity and
 * GUI event loggers, with activate running the four steps in a fixed order. The root step is
 * skipped when Logs.isOutputSet returns true. Each other step runs only when its logger is enabled
 * at its level and has no appender yet. The three dedicated loggers are made non-additive, and the
 * exceptions each step catches are logged instead of thrown, so a failing step does not stop the
 * later ones.
 */
package com.tormerel.core.util.logging.appenders;

import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.tracking.file.TrackingLogAppender;

import java.io.IOException;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.rolling.RollingFileAppender;
import org.apache.log4j.varia.NullAppender;

/**
 * Activates the log appenders of the application.
 * <p/>
 */
public class LogAppenderSetup {

    private LogAppenderSetup() {
    }

    /**
     * This method should be called at some early time in the application lifecycle and
     * activates the several appenders as needed.
     */
    public static void activate() {
        activateRootAppender();
        activateTrackingAppender();
        activateThreadActivityAppender();
        activateGuiEventAppender();
    }

    private static void activateRootAppender() {
        // Returns early when Logs.isOutputSet is true for the root logger together with these
        // loggers, so no RootAppender is created then.
        if (Logs.isOutputSet(
                Logger.getRootLogger(),
                Logs.ROOT_WO,
                Logs.UTIL,
                Logs.JDBC,
                Logs.CLIENT,
                Logs.CONFIG,
                Logs.GEOSERVER,
                Logs.CONTROLLER,
                Logs.AUTHORIZATION,
                Logs.USER,
                Logs.BRIDGE,
                Logs.USERMANAGEMENT)) {
            return;
        }

        try {
            RootAppender rootAppender = RootAppender.create();
            Logger.getRootLogger().addAppender(rootAppender);
            Logs.UTIL.debug("Application Logs in " + rootAppender.getFile());
        } catch (IOException e) {
            // The exception is only logged, so startup continues without a root file appender.
            new UncheckedException("Logging cannnot be activated (configured)!", e,
                    LOG_ERROR_CODE.CAN_NOT_WRITE_IN_LOG_FILE).log();
        }
    }

    private static void activateTrackingAppender() {
        if (Logs.TRACKING.isInfoEnabled()
                && !Logs.TRACKING.getAllAppenders().hasMoreElements()) {
            try {
                RollingFileAppender rollingFileAppender = TrackingLogAppender.create();
                Logs.TRACKING.addAppender(rollingFileAppender);
                // Additivity off keeps tracking records out of the root logger's appenders, such
                // as the root log file.
                Logs.TRACKING.setAdditivity(false);
                Logs.UTIL.debug("Statistics (User Tracking) in " + rollingFileAppender.getFile());
            } catch (UncheckedException e) {
                new UncheckedException("No statistics information can be logged until WebOffice web "
                        + "application gets restarted!", e, LOG_ERROR_CODE.CAN_NOT_WRITE_IN_LOG_FILE).log();
                // After a failure, the added NullAppender makes later calls skip creation, because
                // the logger now has an appender, and level OFF disables TRACKING records.
                NullAppender nullAppender = new NullAppender();
                Logs.TRACKING.addAppender(nullAppender);
                Logs.TRACKING.setLevel(Level.OFF);
            }
        }
    }

    /**
     * Public, so it can also be run alone. It needs DEBUG rather than INFO, and a repeated call
     * adds nothing once THREAD_ACTIVITY has an appender.
     */
    public static void activateThreadActivityAppender() {
        if (Logs.THREAD_ACTIVITY.isDebugEnabled()
                && !Logs.THREAD_ACTIVITY.getAllAppenders().hasMoreElements()) {
            try {
                ThreadActivityAppender threadActivityAppender = ThreadActivityAppender.create();
                Logs.THREAD_ACTIVITY.addAppender(threadActivityAppender);
                Logs.THREAD_ACTIVITY.setAdditivity(false);
                Logs.UTIL.debug("Logging thread activity in file " + threadActivityAppender.getFile());
            } catch (IOException e) {
                new UncheckedException("No log file for logging the thread activity.", e,
                        LOG_ERROR_CODE.FAILOVER).log();
            }
        }
    }

    private static void activateGuiEventAppender() {
        if (Logs.GUI_EVENT.isInfoEnabled()
                && !Logs.GUI_EVENT.getAllAppenders().hasMoreElements()) {
            try {
                GuiEventAppender guiEventAppender = GuiEventAppender.create();
                Logs.GUI_EVENT.addAppender(guiEventAppender);
                Logs.GUI_EVENT.setAdditivity(false);
                Logs.UTIL.debug("Logging GUI events in file " + guiEventAppender.getFile());
            } catch (IOException e) {
                new UncheckedException("No log file for logging the GUI events.", e,
                        LOG_ERROR_CODE.FAILOVER).log();
            }
        }
    }
}
