/*
 * Static entry points that reload projects, any status resource, the functions, the whole
 * application and the security state. A project reload first tries the loaded project. If there is
 * none, it reloads the project's configuration file and then loads the project. A false result
 * means the target was busy initializing, while a missing configuration or resource raises an
 * exception. The security reload resets authentication state and invalidates cached user groups
 * and users, except those of the current caller.
 */
package com.tormerel.core.reference;

import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.authentication.lockout.Lockouts;
import com.tormerel.core.authorization.context.AuthContext;
import com.tormerel.core.authorization.user.AuthorizedUser;
import com.tormerel.core.authorization.user.UserIdParser;
import com.tormerel.core.authorization.usergroup.ProjectUserGroup;
import com.tormerel.core.authorization.usergroup.UserGroups;
import com.tormerel.core.authorization.usermgmt.UserManagementService;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.config.ProjectConfigReference;
import com.tormerel.core.project.manager.reload.ProjectReloader;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.project.instance.ProjectHandle;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.fts.admin.FtsAdminThread;

public class ReloadUtil {

	/**
	 * True while reloadApplication holds the class lock and is working, so a caller that sees it
	 * returns instead of queuing a second reload.
	 */
	private static boolean reloading;

	private ReloadUtil() {
	}

	public static boolean isProjectReloadable(String configName) {
		return ProjectReloader.reloadProject(configName);
	}

	public static boolean reloadProject(String configName) {
		Reference<Project> pReference = new ProjectHandle(configName);
		// A null resource means the project is not loaded, so the configuration route is taken.
		Project project = pReference.getResource();
		if (project != null) {
			return reloadLoadedProject(project);
		}

		return reloadProjectConfig(configName, pReference);
	}

	private static boolean reloadLoadedProject(Project project) {
		// An unavailable project is not reloaded, and false is returned.
		if (!project.isAvailable()) {

			if (Logs.CONTROLLER.isDebugEnabled()) {
				Logs.CONTROLLER.debug("Project " + project.getIdentifier()
						+ " cannot be reloaded now. "
						+ "Either itself or its resources are being initializing (reloading)");
			}

			return false;
		}

		project.reload();
		return true;
	}

	private static boolean reloadProjectConfig(String configName, Reference<Project> pReference) {
		Reference<ProjectConfigFile> pcReference = new ProjectConfigReference(configName);
		ProjectConfigFile pcFile = pcReference.getResource();
		if (pcFile == null) {
			throw new UncheckedException(
					"No project configuration named " + configName + ".xml found. Cannot be reloaded", null,
					CLIENT_ERROR_CODE.NO_PROJECT_CONFIG, configName);
		}

		if (!pcFile.isReady()) {

			if (Logs.CONTROLLER.isDebugEnabled()) {
				Logs.CONTROLLER.debug("Project configuration " + configName
						+ ".xml cannot be reloaded now. "
						+ "Either itself or its resources are being initializing (reloading)");
			}

			return false;
		}

		pcFile.reload();

		// The configuration reload has returned before Project.getOrLoad receives the same handle.
		Project.getOrLoad(pReference);
		return true;
	}

	public static void reloadApplication() {
		if (reloading) {
			Logs.CONTROLLER.debug("Application is already being reloaded. Ignoring this reload task.");
			return;
		}

		// reloading is reset even if startLazy or reloadFunctions throws.
		synchronized (ReloadUtil.class) {
			reloading = true;
			try {
				ApplicationServer.getInstance().startLazy();
				reloadFunctions();
			} finally {
				reloading = false;
			}
		}

	}

	public static void reloadSecurityState() {
		// The resets run before the invalidations, and the functions are reloaded last, after the
		// user group and user references are cleared.
		AuthContext.reset();

		Lockouts.resetAll();
		UserManagementService.reset();

		ReloadUtil.reloadUserGroups();
		reloadUsers();
		ReloadUtil.reloadFunctions();
	}

	private static void reloadUserGroups() {

		ReferenceManager referenceManager = ApplicationServer.getInjector().getInstance(ReferenceManager.class);
		for (MutableReference<ProjectUserGroup> ugRef : referenceManager.getMutableReferences(ProjectUserGroup.class)) {
			try {
				if (ugRef == null) {
					continue;
				}
				// The current caller's group stays registered. Every other group reference is
				// invalidated, which removes it from the manager's table.
				if (UserGroups.getCurrent().equals(ugRef.getResource())) {
					continue;
				}
				ugRef.invalidate();
			} catch (Exception e) {
				// A failure on one reference, such as an out-of-date error from getResource, is
				// logged and the loop moves on.
				ThrowableUtil.toLoggable(null, e, LOG_ERROR_CODE.FAILOVER).log();
			}
		}

	}

	private static void reloadUsers() {

		ReferenceManager referenceManager = ApplicationServer.getInjector().getInstance(ReferenceManager.class);
		for (MutableReference<AuthorizedUser> userRef : referenceManager.getMutableReferences(AuthorizedUser.class)) {
			try {
				if (userRef == null) {
					continue;
				}
				// Same pattern as for user groups: only the current user's reference is kept.
				if (UserIdParser.isCurrentUser(userRef.getResource())) {
					continue;
				}
				userRef.invalidate();
			} catch (Exception e) {
				ThrowableUtil.toLoggable(null, e, LOG_ERROR_CODE.FAILOVER).log();
			}
		}

	}

	public static void reloadFunctions() {
		FtsAdminThread.getInstance().reload();
	}

	public static void reloadResource(String identifier, Class<? extends StatusResource> clazz) {
		final ReferenceManager referenceManager = ApplicationServer.getInjector().getInstance(ReferenceManager.class);
		// Because this fresh handle is stamped at creation, it passes the manager's out-of-date
		// check unless the key is set again in the meantime.
		Reference<? extends StatusResource> tiReference = referenceManager.createReference(clazz, identifier);

		StatusResource resource = tiReference.getResource();
		if (resource == null) {
			throw new UncheckedException(
					"No resource identified by " + identifier + " found. Cannot be reloaded", null,
					CLIENT_ERROR_CODE.NO_PROJECT_CONFIG, identifier);
		}

		resource.reload();
	}

}
