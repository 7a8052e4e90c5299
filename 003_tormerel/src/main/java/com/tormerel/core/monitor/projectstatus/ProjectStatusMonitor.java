/*
 * Answers a monitor request for one project's status, taking the project and mode from request
 * parameters and the permissions from authenticating the same request. checkStatus opens a monitor
 * web session bound to the project and then branches. If a runtime project reference resolves, it
 * authorizes and refreshes that project. Otherwise it confirms the project exists, authorizes the
 * caller and, unless the configuration is INITIALIZING or PENDING, creates the project inside a
 * separate project session. A loaded project's status can carry a warning from
 * ServiceStatusChecker, and without a project the status falls back to the configuration record;
 * the mapped MonitorResult is logged to thread context only when it is not ok.
 */
package com.tormerel.core.monitor.projectstatus;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.core.application.AppContainer;
import com.tormerel.core.auth.request.context.RequestAuthenticator;
import com.tormerel.core.authorization.permission.Permissions;
import com.tormerel.core.authorization.user.CurrentUser;
import com.tormerel.core.authorization.user.SystemUsers;
import com.tormerel.core.config.ProjectConfigRecord;
import com.tormerel.core.config.ProjectConfigs;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.connectivity.client.ClientInfo;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.holder.Holder;
import com.tormerel.core.monitor.command.MonitorAction;
import com.tormerel.core.monitor.command.request.MonitorRequest;
import com.tormerel.core.monitor.command.request.MonitorSessionKey;
import com.tormerel.core.monitor.command.request.RequestAuthorization;
import com.tormerel.core.monitor.result.MonitorResult;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.project.instance.ProjectInstanceHolder;
import com.tormerel.core.project.instance.ProjectReference;
import com.tormerel.core.project.manager.ProjectManager;
import com.tormerel.core.project.manager.session.ProjectSessionKey;
import com.tormerel.core.sessionmanagement.SessionContext;
import com.tormerel.core.sessionmanagement.WebSession;
import com.tormerel.core.sessionmanagement.binding.SessionBinding;
import com.tormerel.core.sessionmanagement.subsession.SubsessionContexts;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.core.thread.ThreadContext;
import com.tormerel.core.thread.ThreadContextKey;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.execution.ExecutionLogger;
import com.tormerel.functions.impl.statistics.MonitorStatistics;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ProjectStatusMonitor implements MonitorRequest {

    /**
     * Read with a case-insensitive parameter lookup, and used for session binding, the runtime
     * reference, the configuration lookup and log text.
     */
    private final String projectName;
    /**
     * Null when the mode parameter is blank; only OK_IF_UNLOADED and REINIT_IF_UNLOADED change
     * behaviour in this class.
     */
    private final StatusMode mode;
    /**
     * Captured once at construction and returned unchanged by getPermissions.
     */
    private final Permissions permissions;


    /**
     * All inputs are read eagerly, so authentication happens when the monitor is constructed, not
     * when checkStatus runs.
     */
    public ProjectStatusMonitor( IHttpRequestWrapper request ) {
        this.projectName = request.getParameterValueCaseInsensitive( PARAM.project );
        this.mode = parseMode( request );
        this.permissions = RequestAuthenticator.authenticate( request, ClientInfo.from( request ) ).getPermissions();
    }

    /**
     * Returns null for a missing or blank parameter rather than a default, so later checks treat
     * the request as neither special mode.
     */
    private static StatusMode parseMode( IHttpRequestWrapper request ) {
        final var modeStr = request.getParameterValueCaseInsensitive( PARAM.mode );
        if ( !StringUtils.isBlank( modeStr ) ) {
            return StatusMode.parse( modeStr );
        }
        return null;
    }

    @Override public MonitorAction getAction() {
        return MonitorAction.GET_PROJECT_STATUS;
    }

    public StatusMode getMode() {
        return this.mode;
    }

    /**
     * The ExecutionLogger is closed before the catch and finally blocks run. Any Exception,
     * including one from opening the session, is logged at debug level and turned into a failed
     * result.
     */
    @Override public MonitorResult checkStatus() {
        final long startTime = System.currentTimeMillis();
        MonitorResult result = null;
        SessionContext session = null;
        try {
            try ( final var logger = new ExecutionLogger(String.format( "Monitoring project status: %s",
                    this.projectName ), com.tormerel.core.util.logging.Logs.UTIL ) ) {
                // The session must be open before the reference is resolved and stays open for the
                // whole check; if opening throws, session stays null.
                session = openWebSession( this.projectName );
                // A non-null reference means the application already holds the project; a null one
                // routes to the path that may create it.
                result = Optional.ofNullable( getRuntimeProject().get() )
                        .map( prj -> checkReferencedProject( prj, logger ) )
                        .orElseGet( () -> checkUnreferencedProject( logger ) );
                return result;
            }
        } catch( Exception e ) {
            if( Logs.UTIL.isDebugEnabled() ) {
                ThrowableUtil.logDebug( Logs.UTIL, "synmonitor: failed to check the project status " + this.projectName,
                        e );
            }
            result = MonitorResult.failed();
            return result;
        } finally {
            closeSession( session );
            logResult( startTime, result );
        }
    }

    /**
     * Results that are not ok set tracking and resource context and record the elapsed time; ok
     * results leave nothing here. Example: started at 1000 ms and finished at 1250 ms records 250.
     */
    private void logResult( long startTime, MonitorResult result ) {
        if ( result != null && !result.isOk() ) {
            setTrackingContext( this.projectName );
            setResourceContext( result );
            MonitorStatistics.recordDuration(System.currentTimeMillis() - startTime);
        }
    }

    /**
     * Authorization comes before any status work, and a rejected check is returned unchanged so
     * its own status reaches the caller.
     */
    private MonitorResult checkReferencedProject( Project project, ExecutionLogger logger ) {
        MonitorResult result = new RequestAuthorization(this).check();
        if ( !result.isOk() ) {
            logger.log( "Project not accessible." );
            return result;
        }
        return checkReferencedStatus( project, logger );
    }

    /**
     * refreshStatus is called first so resolveStatus reads the refreshed status; nothing is
     * created or started on this path.
     */
    private MonitorResult checkReferencedStatus( Project project, ExecutionLogger logger ) {
        logger.log( "Project referenced in the application. Checking the availability without autostart." );
        project.refreshStatus();
        final var status = resolveStatus(project, logger);
        return toResult( status );
    }

    /**
     * Existence is checked before authorization, so an unknown project yields notFound even for a
     * caller who would be rejected.
     */
    private MonitorResult checkUnreferencedProject( ExecutionLogger logger ) {
        logger.log( "Project not referenced in the application." );
        //Check if the project exists at all
        if ( !ProjectManager.getInstance().exists( this.projectName ) ) {
            logger.log( "Project configuration is missing." );
            //Service operates on a project that doesn't exist
            return MonitorResult.notFound();
        }
        final var result = new RequestAuthorization(this).check();
        if ( !result.isOk() ) {
            logger.log( "Unauthenticated / unauthorized to execute the synmonitor request" );
            return result;
        }
        return checkUnreferencedStatus(logger);
    }

    private MonitorResult checkUnreferencedStatus( ExecutionLogger logger ) {
        ProjectStatus status;
        Project project = null;
        // When the configuration is INITIALIZING or PENDING, project stays null and the status
        // comes from the configuration record; PENDING then maps to ok in toResultByStatus.
        if ( isNotPending( ProjectConfigs.lookup( this.projectName ) ) ) {
            project = initProject(logger);
        }
        status = resolveStatus( project, logger );
        return toResult(status);
    }

    /**
     * Creation runs inside its own project session, which sets the current project and the system
     * user on the thread. The session is closed even when createProject throws, and the exception
     * reaches the catch in checkStatus. The third createProject argument is true only in
     * REINIT_IF_UNLOADED mode.
     */
    private Project initProject( ExecutionLogger logger ) {
        // Project file found; not initialing and pending, try to create the project
        logger.log( "Project file found; not initialing and pending, trying to create the project." );
        Project project;
        SessionContext session = null;
        try {
            session = openProjectSession( this.projectName );
            project = ProjectManager.getInstance().createProject( getRuntimeProject(), true, this.mode == StatusMode.REINIT_IF_UNLOADED );
        } finally {
            closeSession( session );
        }
        return project;
    }

    @Override public String toString() {
        final var sb = new ToStringBuilder(this, ToStringStyle.SIMPLE_STYLE );
        sb.append(getAction());
        sb.append(this.projectName);
        return sb.toString();
    }

    private ProjectReference getRuntimeProject() {
        return ProjectReference.of( this.projectName );
    }

    /**
     * A null project selects the configuration fallback, which may itself return null.
     */
    private ProjectStatus resolveStatus( Project project, ExecutionLogger logger ) {
        return project != null
            ? statusOfProject( project, logger )
            : fallbackStatus();
    }

    /**
     * Only INITIALIZED or STARTED projects run the service checks; any other status is reported
     * without a message.
     */
    private static ProjectStatus statusOfProject( Project project, ExecutionLogger logger ) {
        if ( !isProjectLoaded( project ) ) {
            return new ProjectStatus(project.getStatus());
        } else {
            return statusWithSoeWarnings( project, logger );
        }
    }

    /**
     * The checks run in order and the first hit wins, so a service that is not alive outranks one
     * that is not core enabled. The project status is unchanged, so toResultByStatus still yields
     * ok, now carrying the message.
     */
    private static ProjectStatus statusWithSoeWarnings( Project project, ExecutionLogger logger ) {
        ProjectStatus result;
        if( isServiceNotAlive( project, logger ) ) {
            result = new ProjectStatus(project.getStatus(), "OK: but uses service which requires global SOE functionality and this service is not alive");
        } else if( isServiceNotCoreEnabled( project, logger ) ) {
            result = new ProjectStatus(project.getStatus(), "OK: but uses service which requires global SOE functionality and this service is not SOE core enabled");
        } else {
            result = new ProjectStatus(project.getStatus());
        }
        return result;
    }

    private static boolean isProjectLoaded( Project project ) {
        return project.getStatus() == Resource_Status.INITIALIZED || project.getStatus() == Resource_Status.STARTED;
    }

    /**
     * True only when a usable candidate service exists and is not alive; a project with no
     * candidates or no resolvable service is not flagged.
     */
    private static boolean isServiceNotAlive( Project project, ExecutionLogger logger ) {
        logger.log( "Checking if project uses service which requires global SOE functionality but is alive..." );
        final ServiceStatusChecker statusChecker = new ServiceStatusChecker( project );
        if ( logger.isDebugEnabled() ) {
            logger.log( "Service candidates: " + statusChecker.toString() );
        }
        if ( !statusChecker.isUsable() ) {
            logger.log( "is not configured" );
            return false;
        }
        if ( !statusChecker.isAlive() ) {
            logger.log( "is not alive" );
            return true;
        }
        return false;
    }

    /**
     * Builds a fresh checker, so candidates are looked up again, and flags the project only when a
     * usable service is not core enabled.
     */
    private static boolean isServiceNotCoreEnabled( Project project, ExecutionLogger logger ) {
        logger.log( "Checking if project uses service which requires global SOE functionality but is not SOE core enabled..." );
        final ServiceStatusChecker statusChecker = new ServiceStatusChecker( project );
        if ( logger.isDebugEnabled() ) {
            logger.log( "Service candidates: " + statusChecker.toString() );
        }
        if ( !statusChecker.isUsable() ) {
            logger.log( "is not configured" );
            return false;
        }
        if ( logger.isDebugEnabled() ) {
            logger.log( "was core-enabled on project initialisation: " + statusChecker.isAvailable() );
        }
        return !statusChecker.isAvailable();
    }

    /**
     * An exception is logged as a failover entry and, like a missing record, yields null, which
     * toResult turns into a failed result.
     */
    private ProjectStatus fallbackStatus() {
        try {
            // Failover lookup of the configured status
            final ProjectConfigRecord config = this.getProjectConfig();
            if ( config == null) {
                return null;
            }
            // Return the status read from the configuration record
            return new ProjectStatus(config.getStatus());
        } catch ( Exception e ) {
            ThrowableUtil.createLogEntry( "Failed to get the status of the project " + this.projectName, e,
                            LOG_ERROR_CODE.FAILOVER ).log();
        }
        return null;
    }

    /**
     * get() can return null when no record exists; fallbackStatus and isNotPending both check for
     * that.
     */
    ProjectConfigRecord getProjectConfig() {
        return ProjectConfigs.lookup( this.projectName ).get();
    }

    @Override public Permissions getPermissions() {
        return this.permissions;
    }

    /**
     * True when no record exists, so a project without a record still reaches initProject.
     */
    private static boolean isNotPending( Holder<ProjectConfigRecord> projectConfig ) {
        return projectConfig.get() == null || (projectConfig.get().getStatus() != Resource_Status.INITIALIZING && projectConfig.get().getStatus() != Resource_Status.PENDING);
    }

    /**
     * A null status, from a missing record or a failed lookup, becomes a plain failed result.
     */
    private MonitorResult toResult( ProjectStatus resource ) {
        if ( resource == null ) {
            return MonitorResult.failed();
        }
        return toResultByStatus(resource);
    }

    /**
     * PENDING, INITIALIZED and STARTED map to ok, with the message when it is not blank. UNLOADED
     * is ok only in OK_IF_UNLOADED mode, and every other status fails with the status's string
     * form as text. Example: UNLOADED with a null mode gives a failed result.
     */
    private MonitorResult toResultByStatus( ProjectStatus resource ) {
        if ( resource.getStatus() == Resource_Status.PENDING || resource.getStatus() == Resource_Status.INITIALIZED || resource.getStatus() == Resource_Status.STARTED ) {
            return StringUtils.isBlank(resource.getMessage()) ? MonitorResult.ok() : MonitorResult.ok(resource.getMessage());
        } else {
            if ( resource.getStatus() == Resource_Status.UNLOADED ) {
                return this.mode == StatusMode.OK_IF_UNLOADED ? MonitorResult.ok() : MonitorResult.failed( resource.getStatus()
                                .toString() );
            }
            return MonitorResult.failed( resource.getStatus().toString() );
        }
    }

    /**
     * If attaching the project throws, the session is closed before the exception is rethrown; on
     * both paths the key is bound to null again in finally.
     */
    private static SessionContext openWebSession( String projectName ) {
        final MonitorSessionKey key = new MonitorSessionKey();
        final WebSession session = AppContainer.getInjector().getInstance(WebSessionManager.class).open(key);
        try {
            AppContainer.getInjector().getInstance(WebSessionManager.class).getProjectBinder().attachProject(key, projectName);
        } catch ( RuntimeException e ) {
            AppContainer.getInjector().getInstance(WebSessionManager.class).close( SubsessionContexts.of(session) );
            throw e;
        } finally {
            SessionBinding.bind( key, null );
        }
        return SubsessionContexts.of(session);
    }

    /**
     * Same pattern as openWebSession, but loads the project and sets the current project and the
     * system user on the thread before the key is bound to null.
     */
    private static SessionContext openProjectSession( final String projectName ) {
        final ProjectSessionKey key = new ProjectSessionKey();
        final WebSession session = AppContainer.getInjector().getInstance(WebSessionManager.class).open(key);
        try {
            AppContainer.getInjector().getInstance(WebSessionManager.class).getProjectBinder().loadProject(key, projectName);
            ProjectInstanceHolder.setCurrent(projectName);
            CurrentUser.set( SystemUsers.getSystemUser() );
        } catch ( RuntimeException e ) {
            AppContainer.getInjector().getInstance(WebSessionManager.class).close( SubsessionContexts.of(session) );
            throw e;
        } finally {
            SessionBinding.bind( key, null );
        }
        return SubsessionContexts.of(session);
    }

    /**
     * Called only from logResult, for results that are not ok.
     */
    private static void setTrackingContext( String project ) {
        ThreadContext.put( ThreadContextKey.ACTION, EServerAction.MONITOR_GET_PROJECT_STATUS.getTrackingLabel());
        ThreadContext.put( ThreadContextKey.USER_INFO, "syn_user_batchadmin" );
        ThreadContext.put( ThreadContextKey.PROJECT, project );
    }

    /**
     * logResult never passes null, but null would be written as empty text.
     */
    private static void setResourceContext( MonitorResult status ) {
        ThreadContext.put( ThreadContextKey.RESOURCE, status != null ? status.getStatusText() : "" );
    }

    /**
     * Both session-opening paths end here from finally blocks; the manager closes the session,
     * then subsessions are cleaned up.
     */
    private static void closeSession( SessionContext session ) {
        AppContainer.getInjector().getInstance(WebSessionManager.class).close( session );
        SubsessionManager.cleanUp();
    }
}
