/*
 * Static entry points that reload a project, its configuration, a single managed resource, the
 * application or the whole system. Project reloads look the project up by name. When it is not
 * loaded, they fall back to the project config file: the config is stopped and ProjectManager is
 * asked to load the project again. Requests are refused with false while a project is not
 * reloadable or its config is not ready. Application reloads are serialised on the class lock and
 * skipped through a volatile flag while one runs; application and system reloads both end by
 * requesting a full-text index configuration reload.
 */
package com.tormerel.core.application.reload;

import com.tormerel.core.application.ApplicationHandle;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.application.ManagedHandle;
import com.tormerel.core.application.ManagedResource;
import com.tormerel.core.application.Project;
import com.tormerel.core.application.ProjectManager;
import com.tormerel.core.application.ProjectReference;
import com.tormerel.core.application.ResourceManager;
import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.session.ReloadGuard;
import com.tormerel.core.authorization.usergroups.UserGroup;
import com.tormerel.core.authorization.usergroups.UserGroupFactory;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.lockout.LockoutTracker;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.fts.admin.SubindexManager;


public class ProjectReloader {

	/**
	 * Read without the lock as a quick check. A second caller that passes the check before the
	 * first sets the flag still blocks on the lock and runs another reload after the first
	 * finishes.
	 */
	private static volatile boolean reloading = false;

	private ProjectReloader() {
	}

	/**
	 * Reloads the project and its resources.
	 * 
	 * @param projectName
	 *            project name
	 * @return true if project file or resources were reloaded, false if not
	 */
	public static boolean reloadProject(String projectName) {
		Project project = new ProjectReference(projectName).getApplication();
		// Not loaded yet: stop the parsed config and ask ProjectManager to build the project; any
		// Throwable here is logged and leaves project null, so the method returns false.
		if (project == null) {
			try {
				ProjectConfigFile projectConfig = new com.tormerel.core.config.ProjectReference(projectName).getApplication();
				if (projectConfig == null) {
					Logs.CONTROLLER.warn("Failed to reload the project " + projectName + " and its resources. Project configuration file has not been parsed yet or is missing.");
					return false;
				}
				projectConfig.stop();
				project = ProjectManager.getInstance().getProject(new ProjectReference(projectName), true, true);
			} catch (Throwable t) {
				ThrowableUtil.create("Failed to reload the project " + projectName + " and its resources", t).log();
			}
		}
		if (project == null) {
			return false;
		}
		// A project that is still initialising or reloading is left alone and the call reports
		// false.
		if (!project.isReloadable()) {
			if (Logs.CONTROLLER.isDebugEnabled()) {
				Logs.CONTROLLER.debug("Resources of the project " + projectName + " cannot be reloaded now. Either itself or its resources are being initializing (reloading)");
			}
			return false;
		}
		project.reload();
		return true;
	}

	/**
	 * Reloads the project and its resources. If project is not loaded so the
	 * config file is reloaded.
	 * 
	 * @param projectName
	 *            project name
	 * @return true if project or config was reloaded, else false
	 */
	public static boolean reloadProjectOrConfig(String projectName) {
		// Unlike reloadProject, a loaded project is only stopped here rather than reload() being
		// called, and a missing config throws instead of returning false.
		ApplicationHandle<Project> projectReference = new ProjectReference(projectName);
		Project project = projectReference.getApplication();
		if (project != null) {
			return reloadLoadedProject(project);
		} else {
			return reloadProjectConfig(projectName, projectReference);
		}
	}

	private static boolean reloadLoadedProject(Project project) {
		if (!project.isReloadable()) {
			if (Logs.CONTROLLER.isDebugEnabled()) {
				Logs.CONTROLLER.debug("Project " + project.getIdentifier() + " cannot be reloaded now. Either itself or its resources are being initializing (reloading)");
			}
			return false;
		}
		project.stop();
		return true;
	}

	private static boolean reloadProjectConfig(String projectName, ApplicationHandle<Project> projectReference) {
		ProjectConfigFile projectConfig = new com.tormerel.core.config.ProjectReference(projectName).getApplication();
		if (projectConfig == null) {
			throw new UncheckedException("No project configuration named " + projectName + ".xml found. Cannot be reloaded", null, CLIENT_ERROR_CODE.NO_PROJECT_CONFIG, projectName);
		}
		if (!projectConfig.isReady()) {
			if (Logs.CONTROLLER.isDebugEnabled()) {
				Logs.CONTROLLER.debug("Project configuration " + projectName + ".xml cannot be reloaded now. Either itself or its resources are being initializing (reloading)");
			}
			return false;
		}
		projectConfig.stop();
		// The returned project is discarded; true means the config was stopped and a load was
		// requested, not that a project was obtained.
		ProjectManager.getInstance().getProject(projectReference, true, true);
		return true;
	}

	/**
	 * Reloads application. In detail, reloads application configuration and
	 * full-text index (incl. library configuration).
	 */
	public static void reloadApplication() {
		if (reloading) {
			Logs.CONTROLLER.debug("Application is already being reloaded. Ignoring this reload task.");
			return;
		}
		synchronized (ProjectReloader.class) {
			reloading = true;
			try {
				ApplicationLifecycle.getInstance().restart();
				reloadFullTextIndex();
			} finally {
				// Reset in a finally block, so an exception from restart or index reload does not
				// leave the flag set for later calls.
				reloading = false;
			}
		}
	}

	/**
	 * reloads complete system
	 */
	public static void reloadSystem() {
		ReloadGuard.markReloaded();
		LockoutTracker.resetAll();
		UserManager.reset();
		// Every registered user group except the anonymous one is unregistered; a failure is
		// logged and the loop carries on with the next group.
		ManagedHandle<UserGroup>[] groupReferences = ResourceManager.newReferencesOf(UserGroup.class);
		for (ManagedHandle<UserGroup> group : groupReferences) {
			try {
				if (group != null && !UserGroupFactory.getAnonymousUserGroup().equals(group.get())) {
					group.unregister();
				}
			} catch (Throwable t) {
				ThrowableUtil.create(null, t, LOG_ERROR_CODE.FAILOVER).log();
			}
		}

		ManagedHandle<User>[] userReferences = ResourceManager.newReferencesOf(User.class);
		for (ManagedHandle<User> user : userReferences) {
			try {
				// Users are unregistered unless they are the internal admin; handles whose user is
				// already gone are skipped.
				if (user.get() != null && !user.get().isInternalAdmin()) {
					user.unregister();
				}
			} catch (Throwable t) {
				ThrowableUtil.create(null, t, LOG_ERROR_CODE.FAILOVER).log();
			}
		}
		reloadFullTextIndex();
	}

	/**
	 * Reloads full-text index (incl. library configuration) only.
	 */
	public static void reloadFullTextIndex() {
		// Only asks the index manager for a configuration reload; no index work is done in this
		// method itself.
		SubindexManager indexManager = SubindexManager.getInstance();
		indexManager.requestConfigReload();
	}

	/**
	 * Reloads resource and its configuration.
	 * 
	 * @param resourceName
	 *            resource name
	 * @param type
	 *            resource type
	 * */
	public static void reloadResource(String resourceName, Class<? extends ManagedResource> type) {
		// Only stops the resource; a missing resource throws with the NO_PROJECT_CONFIG client
		// error code and the resource name.
		ManagedHandle<? extends ManagedResource> managedResourceMH = ResourceManager.newReference(type, resourceName);
		ManagedResource managedResource = managedResourceMH.get();
		if (managedResource == null) {
			throw new UncheckedException("No resource identified by " + resourceName + " found. Cannot be reloaded", null, CLIENT_ERROR_CODE.NO_PROJECT_CONFIG, resourceName);
		}
		managedResource.stop();
	}
}
