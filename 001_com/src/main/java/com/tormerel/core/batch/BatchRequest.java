/*
 * Base type for the batch commands: parse reads the action parameter from an HTTP request, turns
 * it into a BatchAction, and createAction builds the matching subclass, whose execute returns a
 * BatchResult. A missing or blank action maps to the project status request. "open" in any case,
 * or an unknown action, yields null, so callers must handle a null request. toString prints the
 * action, and the subclasses build on it.
 */
package com.tormerel.core.batch;

import com.tormerel.core.batch.action.BatchAction;
import com.tormerel.core.batch.action.impl.BatchGetProjectConfigurationsCommand;
import com.tormerel.core.batch.action.impl.BatchRecreateFtsIndexCommand;
import com.tormerel.core.batch.action.impl.BatchReloadProjectCommand;
import com.tormerel.core.batch.action.impl.BatchRestartCommand;
import com.tormerel.core.batch.action.impl.GetAuthorizedProjectsAction;
import com.tormerel.core.batch.action.impl.GetFtsIndexStatusAction;
import com.tormerel.core.batch.action.impl.GetProjectConfigurationAction;
import com.tormerel.core.monitor.status.ProjectStatusMonitor;
import com.tormerel.core.monitor.status.ServiceStatusMonitor;
import com.tormerel.core.monitor.status.SessionValidator;
import com.tormerel.core.batch.result.BatchResult;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

abstract public class BatchRequest {

    abstract public BatchResult execute();

    /*----------------------------*/
    
    abstract public BatchAction getAction();
    
    /**
     * Example: action=Reload_Resources becomes RELOAD_RESOURCES and then a
     * BatchReloadProjectCommand, while an absent or blank action reaches fromParameter as blank
     * and gives the project status monitor.
     */
    public static BatchRequest parse(IHttpRequestWrapper request) {
        String param = request.getParameterValueCaseInsensitive(PARAM.action);
        // Checked before the enum lookup, so "open" counts as no batch request and is not logged
        // as an unsupported action.
        if("open".equalsIgnoreCase(param)) {
            return null;
        }
        
        BatchAction action = BatchAction.fromParameter(param);
        if(action == null) {
            return null;
        }

        return createAction(request, action);
    }

    /**
     * Each constant gets its own request object built from the same request wrapper. A constant
     * not listed in the switch falls through to the warning below and returns null.
     */
    private static BatchRequest createAction(IHttpRequestWrapper request, BatchAction action) {
        switch (action) {
        case GET_AUTHORIZED_PROJECTS:        return new GetAuthorizedProjectsAction(request);
        case GET_PROJECT_CONFIGURATION:      return new GetProjectConfigurationAction(request);
        case GET_PROJECT_CONFIGURATIONS:     return new BatchGetProjectConfigurationsCommand(request);
        case GET_PROJECT_STATUS:             return new ProjectStatusMonitor(request);
        case GET_SERVICE_STATUS:             return new ServiceStatusMonitor(request);
        case RECREATE_FTS_INDEX:             return new BatchRecreateFtsIndexCommand(request);
        case RELOAD_RESOURCES:               return new BatchReloadProjectCommand(request);
        // The restart command is the only one built without the request.
        case RESTART:                        return new BatchRestartCommand();
        case STATUS_FTS_INDEX:               return new GetFtsIndexStatusAction(request);
        case VALIDATE_SESSION:               return new SessionValidator(request);
        }

        ThrowableUtil.logWarning(Logs.CLIENT, "Unsupported batch request action: " + action.toString(), null);
        return null;
    }
    
    /*----------------------------*/
    
    @Override
    public String toString() {
        ToStringBuilder tsb = new ToStringBuilder(this, ToStringStyle.SIMPLE_STYLE);
        tsb.append(getAction());
        return tsb.toString();
    }

}
