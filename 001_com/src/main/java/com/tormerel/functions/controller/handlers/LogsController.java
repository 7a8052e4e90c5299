package com.tormerel.functions.controller.handlers;

import com.tormerel.comm.beans.wocomm_cs.GET_LOGS_Client;
import com.tormerel.comm.beans.wocomm_cs.LOGS_Client;
import com.tormerel.comm.beans.wocomm_cs.LOG_Client;
import com.tormerel.comm.beans.wocomm_cs.Log_Category;
import com.tormerel.comm.beans.wocomm_cs.Log_Level;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.BuildInfo;
import com.tormerel.core.thread.ThreadManager;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.appenders.LogAppenderSetup;
import com.tormerel.core.util.logging.appenders.RootAppender;

import java.util.Hashtable;
import java.util.Map;
import java.util.Optional;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Handler used to process logging configuration requests
 */
public class LogsController extends AbstractAuthorizedController {

    private static final long serialVersionUID = 2871156664470119909L;

    /**
     * Reference to found loggers
     */
    private static final Hashtable<Log_Category, Logger> LOGGERS = new Hashtable<Log_Category, Logger>();

    static {
        // THREAD___ACTIVITY is not in this map; it is handled separately through
        // Logs.THREAD_ACTIVITY.
        LOGGERS.put(Log_Category.AUTHORIZATION, Logs.AUTHORIZATION);
        LOGGERS.put(Log_Category.BRIDGE, Logs.BRIDGE);
        LOGGERS.put(Log_Category.CLIENT, Logs.CLIENT);
        LOGGERS.put(Log_Category.CONFIG, Logs.CONFIG);
        LOGGERS.put(Log_Category.CONTROLLER, Logs.CONTROLLER);
        LOGGERS.put(Log_Category.GEOSERVER, Logs.GEOSERVER);
        LOGGERS.put(Log_Category.JDBC, Logs.JDBC);
        LOGGERS.put(Log_Category.LDAP, Logs.LDAP);
        LOGGERS.put(Log_Category.USER, Logs.USER);
        LOGGERS.put(Log_Category.USERMANAGEMENT, Logs.USERMANAGEMENT);
        LOGGERS.put(Log_Category.UTIL, Logs.UTIL);
        LOGGERS.put(Log_Category.NET, Logs.NET);
        LOGGERS.put(Log_Category.MEMORY, Logs.MEMORY);
        LOGGERS.put(Log_Category.THREAD, Logs.THREAD);
        LOGGERS.put(Log_Category.CUSTOM, Logs.CUSTOM);
        LOGGERS.put(Log_Category.FULLTEXTSEARCH___INDICES, Logs.FTS_INDEX);
        LOGGERS.put(Log_Category.FULLTEXTSEARCH___SEARCH, Logs.FTS_QUERY);
        LOGGERS.put(Log_Category.FUNCTIONS___NETTRACE, Logs.FUNCTIONS_NETTRACE);
        LOGGERS.put(Log_Category.FUNCTIONS___EDITING, Logs.FUNCTIONS_EDITING);
    }

    /**
     * Handle GET_LOGS request
     * 
     * @param request request to be handled
     * @param response response to store the answer to
     */
    public void handleLogs(GET_LOGS_Client request, RES_Client response) {
        // enable or reset loggers indicated by the client
        applyLogLevel(request, request.getSubaction(), debugLevel());

        LOGS_Client logs = buildLogsReport();
        response.setLOGS(logs);
    }

    /**
     * Create response containing current settings of the known loggers.
     * 
     * @return logger settings report, never <code>null</code>
     */
    private static LOGS_Client buildLogsReport() {
        LOGS_Client logs = new LOGS_Client();
        logs.setPath(RootAppender.getLogFile().getPath());
        // Hashtable iteration order is unspecified, so the report's category order is not stable.
        for (Map.Entry<Log_Category, Logger> entry : LOGGERS.entrySet()) {
            LOG_Client log = new LOG_Client();
            log.setCategory(entry.getKey());
            // The effective level's text must be a value that Log_Level.fromValue accepts.
            log.setLevel(Log_Level.fromValue(entry.getValue().getEffectiveLevel().toString()));
            logs.getLOGS().add(log);
        }

        return logs;
    }

    /**
     * Set level of the requested and possibly some extra loggers
     * 
     * @param request request containing the default set of loggers to configure
     * @param subaction whether to enable or reset loggers
     * @param level logging level to apply
     */
    private static void applyLogLevel(GET_LOGS_Client request, Subaction_List subaction, Level level) {
        // Any subaction other than LOG___DEBUG and LOG___RESET changes nothing and only reports
        // the current levels.
        if (subaction == Subaction_List.LOG___DEBUG) {
            for (LOG_Client log : request.getLOGS()) {
                if (log.getCategory() == Log_Category.THREAD___ACTIVITY) {
                    enableThreadActivityLog();
                } else {
                    // Every category sent by the client, other than THREAD___ACTIVITY, must be a
                    // key in LOGGERS; otherwise get returns null here.
                    LOGGERS.get(log.getCategory()).setLevel(level);
                }
                // reset the thread manager when the thread logger changes
                if (log.getCategory() == Log_Category.THREAD) {
                    ThreadManager.getInstance().reset();
                }
            }
            // requested levels are ignored, the debug level is always applied
        } else if (subaction == Subaction_List.LOG___RESET) {
            // When the request contains the thread activity log, a reset turns off only that log.
            // All other loggers then keep their levels.
            if (hasThreadActivity(request)) {
                disableThreadActivityLog();
            } else {
                // Without thread activity in the request, all logging goes back through Logs.reset
                // followed by Logs.init.
                Logs.reset();
                Logs.init();
            }
        }
    }

    /**
     * Find out whether the request contains the thread activity log
     * 
     * @param request request to search the thread activity log in
     * @return <code>true</code> if thread activity must be changed
     */
    private static boolean hasThreadActivity(GET_LOGS_Client request) {
        // filter the log category from the given request
        Optional<LOG_Client> optFilter = request.getLOGS()
            .stream()
            .filter(log -> log.getCategory().equals(Log_Category.THREAD___ACTIVITY))
            .findFirst();

        return optFilter.isPresent();
    }

    /**
     * Disable special thread activity log
     */
    private static void disableThreadActivityLog() {
        Logs.THREAD_ACTIVITY.setLevel(Level.OFF);
    }

    /**
     * Enable special thread activity log (additional data)
     */
    private static void enableThreadActivityLog() {
        // Uses the same level as the debug subaction: TRACE on development builds, DEBUG
        // otherwise.
        Logs.THREAD_ACTIVITY.setLevel(debugLevel());

        LogAppenderSetup.activateThreadActivityAppender();
    }

    /**
     * In case of development build, "debug" means TRACE logging level
     * 
     * @return logging level to be used for "debug" subaction
     */
    private static Level debugLevel() {
        Level level = Level.DEBUG;

        if (BuildInfo.isDevelopmentBuild()) {
            level = Level.TRACE;
        }
        return level;
    }

    /**
     * Main method for processing the request
     * 
     * @param request received request to process
     * @param response response to store the answer to
     */
    @Override
    public void process(Request request, RES_Client response) {
        handleLogs((GET_LOGS_Client) request, response);
    }

}
