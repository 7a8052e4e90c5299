/*
 * Runs one project start as a background task under a temporary, anonymous session. startProject
 * takes the project lock context and creates a web session and subsession from an AutoStartRequest
 * bound to the project. It then authorizes the project through UserFactory and marks its
 * configuration STARTED. The temporary session and the lock context are released in a finally
 * block whether or not the start succeeds, and failures are logged rather than thrown.
 */
package com.tormerel.core.project.management.autostart;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.authorization.user.UserFactory;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.project.instance.CurrentProject;
import com.tormerel.core.sessionmanagement.SessionRegistry;
import com.tormerel.core.sessionmanagement.SubsessionImpl;
import com.tormerel.core.sessionmanagement.subsession.SubsessionFactory;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.core.thread.BackgroundTask;
import com.tormerel.core.thread.LockType;
import com.tormerel.core.thread.LogContext;
import com.tormerel.core.thread.category.TaskCategory;
import com.tormerel.core.thread.category.ThreadTaskCategory;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tracking.LogEvent;
import com.tormerel.core.util.logging.tracking.LogTracking;
import com.tormerel.core.util.logging.tracking.ProgressLog;

/**
 * Task definition to automatically start the project.
 */
public class AutoStartTask extends BackgroundTask {

    private final ProjectConfigFile project;
    /**
     * Starts false and becomes true only in markStarted; isStarted reports it.
     */
    private boolean started;

    private AutoStartTask(ProjectConfigFile project) {
        super("Auto-Start of the project " + project.getIdentifier());
        this.project = project;
        this.started = false;
    }


    /**
     * Mandatory task factory method.
     *
     * @param project is necessary to find out which project has to be started
     * @return The task instance.
     */
    public static AutoStartTask create(ProjectConfigFile project) {
        return new AutoStartTask(project);
    }

    /**
     * Returns the authorized project on success; a null result means the start failed and was
     * logged.
     */
    public AuthorizedProject startProject() {

        String identifier = project.getIdentifier();
        //entering the lock context
        LogContext.enter(LockType.PROJECT, identifier);


        // Progress steps for the whole start are tracked under the project's auto-start event and
        // finished in the finally block.
        ProgressLog progressLog = new ProgressLog("Start of the project " + identifier, Logs.UTIL);
        LogTracking.track(LogEvent.PROJECT_AUTO_START_TASK_PROCESS, identifier, progressLog);

        SubsessionImpl session = null;
        try {
            session = createTempSession(project.getIdentifier());
            progressLog.step("Temporary session, created");
            progressLog.step("Project start with an anonymous user, running...");
            AuthorizedProject authorizedProject = UserFactory.getInstance().authorizeProject(project.getIdentifier());
            progressLog.step("Project start with an anonymous user, done!");
            // The status is set to STARTED only after authorization returns without an exception.
            project.setStatus(Resource_Status.STARTED);
            progressLog.step("Project start completed!");
            return authorizedProject;
        } catch (Exception e) {
            // Any exception, including one from creating the session, is wrapped with the
            // background thread error code and logged, and the method then returns null.
            ThrowableUtil.toUncheckedWithCode(String.format("The project '%s' cannot be started", project), e, LOG_ERROR_CODE.BACKGROUND_THREAD_ERROR).log();
        } finally {
            // Cleanup runs on both success and failure; it also leaves the lock context entered at
            // the start of this method, so enter and leave stay paired.
            removeTempSession(session);
            progressLog.step("Temporary session, removed");
            progressLog.finish(Logs.THREAD);
        }

        return null;
    }

    private static SubsessionImpl createTempSession(String cm) {
        AutoStartRequest autoStartRequest = new AutoStartRequest();
        // The session is created from the request, then registered for the project, the project is
        // bound as current and the user is stored, before the subsession is built from the session
        // registry.
        SessionRegistry sessionRegistry = ApplicationServer.getInjector().getInstance(WebSessionManager.class).createSession(autoStartRequest);
        ApplicationServer.getInjector().getInstance(WebSessionManager.class).getWebSessionFactory().register(autoStartRequest, cm);
        CurrentProject.bind(cm);
        SessionUserResolver.storeUser(UserFactory.getInstance());
        return SubsessionFactory.create(sessionRegistry);
    }

    private static void removeTempSession(SubsessionImpl subsession) {
        ApplicationServer.getInjector().getInstance(WebSessionManager.class).closeSubsession(subsession);
        LogContext.leave(LockType.PROJECT);
        SubsessionManager.clearCurrentHolder();
    }

    @Override
    public TaskCategory getTaskCategory() {
        return ThreadTaskCategory.PROJECT_START;
    }

    @Override
    protected void markStarted() {
        super.markStarted();
        this.started = true;
    }

    @Override
    protected boolean isStarted() {
        return started;
    }

    @Override
    public Object execute() throws Exception {
        // The task's result is the AuthorizedProject from startProject, or null when the start
        // failed.
        return startProject();
    }
}
