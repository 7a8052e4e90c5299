/*
 * Reloads a project's resources synchronously. It opens a temporary session bound to the project
 * and resolves the project instance, creating it from its parsed configuration if none resolves
 * yet. It then starts the project's asynchronous start-up and waits up to the server's init
 * interval. It returns true only when start-up finished in time, and the temporary session is
 * closed in the finally.
 */
package com.tormerel.core.project.manager.reload;

import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.authorization.user.UserFactory;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.config.ProjectConfigReference;
import com.tormerel.core.project.instance.CurrentProject;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.project.instance.ProjectHandle;
import com.tormerel.core.project.management.ProjectManager;
import com.tormerel.core.sessionmanagement.SessionRegistry;
import com.tormerel.core.sessionmanagement.Subsession;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.log4j.Level;

/**
 * Re-initializes all resources associate with a project.
 * 
 */
public class ProjectReloader {

    private ProjectReloader() {
    }

    public static boolean reloadProject(final String projectId) {
        Subsession session = null;
        try {
            // Binds the project and a default user to this thread before the project is resolved.
            session = openSession(projectId);
            Project project = new ProjectHandle(projectId).resolve();
            // No live instance yet, so the reload falls back to the parsed configuration and
            // creates the project from it.
            if (project == null) {
                try {
                    final ProjectConfigFile projectConfig = new ProjectConfigReference(projectId).resolve();
                    if (projectConfig != null) {
                        // The configuration is initialized before the manager is asked for the
                        // project.
                        projectConfig.initialize();
                        project = ProjectManager.getInstance().getProject(new ProjectHandle(projectId), true, true);
                    } else {
                        if (Logs.CONTROLLER.isEnabledFor(Level.WARN)) {
                            Logs.CONTROLLER
                                    .warn("Failed to reload the project " + projectId + " and its resources. Project configuration file has not been parsed yet or is missing.");
                        }
                        // A configuration that was never parsed or is missing ends the reload with
                        // false.
                        return false;
                    }
                } catch (final Throwable th) {
                    // Failures while creating the project are only logged; project stays null and
                    // the check below returns false.
                    ThrowableUtil
                            .wrapWithMessage("Failed to reload the project " + projectId + " and its resources", th)
                            .log();
                }
            }
            if (project == null) {
                return false;
            }
            // Returns false without waiting when the project reports itself unavailable.
            if (!project.isAvailable()) {
                if (Logs.CONTROLLER.isDebugEnabled()) {
                    Logs.CONTROLLER
                            .debug("Resources of the project " + projectId + " cannot be reloaded now. Either itself or its resources are being initializing (reloading)");
                }
                return false;
            }
            Future future = project.startAsync();
            // Waits at most getInitInterval() minutes, so a value of 5 gives a 5-minute limit. A
            // timeout, interruption or failed start-up lands in the catch below and returns false.
            future.get(ApplicationServer.getInstance().getInitInterval(), TimeUnit.MINUTES);
            // get returns normally only once the future has completed, so this is true on this
            // path.
            return future.isDone();
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            Logs.CONTROLLER
                    .error("FAILED :: reloading project resources: " + e);
            return false;
        } finally {
            closeSession(session);
        }
    }

    /**
     * Builds a synthetic request and creates a web session for it. It then binds both the request
     * and the current thread to the project and stores a default user. Finally it opens a
     * subsession on the new session, which the caller must close.
     */
    private static Subsession openSession(final String projectId) {
        // Create a session
        final ReloadRequest request = new ReloadRequest();
        final SessionRegistry session = ApplicationServer
                .getInjector()
                .getInstance(WebSessionManager.class)
                .createSession(request);
        // Configure request to bind to the project
        ApplicationServer
                .getInjector()
                .getInstance(WebSessionManager.class)
                .getProjectBinder()
                .bindProject(request, projectId);
        CurrentProject.bind(projectId);
        SessionUserResolver.storeUser(UserFactory.createDefaultUser());
        return Subsessions.open(session);
    }

    private static void closeSession(final Subsession session) {
        ApplicationServer.getInjector().getInstance(WebSessionManager.class).closeSession(session);
        // After closing the session, also clears the current thread's subsession holder.
        SubsessionManager.clearCurrentHolder();
    }
}
