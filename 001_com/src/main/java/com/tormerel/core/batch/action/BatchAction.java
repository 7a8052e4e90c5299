package com.tormerel.core.batch.action;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

import org.apache.commons.lang3.StringUtils;

public enum BatchAction {

    /** returns the authorized projects of a user, separated by semicolons */
    GET_AUTHORIZED_PROJECTS,
    
    /** returns the configuration of multiple projects */
    GET_PROJECT_CONFIGURATIONS,
    
    /** returns the project configuration as XML */
    GET_PROJECT_CONFIGURATION,

    /** returns the project status */
    GET_PROJECT_STATUS,

    /** returns the service status */
    GET_SERVICE_STATUS,
    
    /** recreates the fulltext-search index */
    RECREATE_FTS_INDEX,

    /** reloads the resources */
    RELOAD_RESOURCES,

    /** restarts the application */
    RESTART,
    
    /** returns status of the fulltext-search index */
    STATUS_FTS_INDEX,

    /** validates the session */
    VALIDATE_SESSION,
    ;

    /*----------------------------*/
    
    public static BatchAction fromParameter(String param) {
        // no action given: default to the project status
        if (StringUtils.isBlank(param)) {
            // A blank action is not an error: it falls back to the project status.
            return GET_PROJECT_STATUS;
        }

        try {
            // Matching ignores case because the parameter is upper-cased, e.g. "restart" becomes
            // RESTART.
            return BatchAction.valueOf(param.toUpperCase());

        } catch(Exception e) {
            ThrowableUtil.logWarning(Logs.CLIENT, "Batch action, given in the query string, using parameter &action="+param+", is not supported", e);
            return null;
         }
    }
    
}
