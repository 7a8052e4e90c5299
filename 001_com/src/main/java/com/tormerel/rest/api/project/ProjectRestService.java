/*
 * A lazily created singleton that builds a new map of project DTOs, keyed by identifier, from the
 * project manager's current list on each call. Because every call returns fresh map entries and
 * objects, links set on them by a caller do not carry over to later calls.
 */
package com.tormerel.rest.api.project;

import com.tormerel.core.application.ProjectManager;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.rest.api.IRestService;
import com.tormerel.rest.api.project.dto.Project;

import java.util.HashMap;
import java.util.Map;

public class ProjectRestService implements IRestService {

	private static ProjectRestService instance;

	/*
	 * ################# Constructors #################
	 */

	private ProjectRestService() {
	}

	/*
	 * ################# getInstance #################
	 */

	public synchronized static ProjectRestService getInstance() {
		// getInstance is synchronized, so two threads cannot both see null and create separate
		// instances.
		if (instance == null) {
			instance = new ProjectRestService();
		}
		return instance;
	}

	/*
	 * ################# getProjects #################
	 */

	public Map<String, Project> getProjects() {
		final Map<String, Project> projects = new HashMap<>();

		for (ProjectConfigFile projectConfigFile : ProjectManager.getInstance().getProjectList()) {
			final Project project = new Project(projectConfigFile.getIdentifier());
			// If two config files share an identifier, the later one in list order replaces the
			// earlier map entry.
			projects.put(projectConfigFile.getIdentifier(), project);
		}
		return projects;
	}
}
