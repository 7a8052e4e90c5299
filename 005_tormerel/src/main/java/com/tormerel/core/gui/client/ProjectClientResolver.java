/*
 * Finds which flex client a project uses by default, as flexjs or flexflash. The project comes
 * from the given name, or failing that from the current connection's project. When neither yields
 * a project, the default from a newly constructed SYNXML_Config is used instead.
 */
package com.tormerel.core.gui.client;

import com.tormerel.core.config.project.Flex_Client_List;
import com.tormerel.core.config.project.SYNXML_Config;
import com.tormerel.core.connectivity.params.CallParameters;
import com.tormerel.core.connectivity.params.ConnectionHolder;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.project.instance.ProjectHandle;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

class ProjectClientResolver {

	private String projectName;

	ProjectClientResolver setProjectName(String name) {
		this.projectName = name;
		return this;
	}

	/**
	 * A missing project is not an error here; it falls back to the configuration class's own
	 * default rather than to a fixed client.
	 */
	GuiClient resolve() {
		var project = findProject(projectName);
		if (project == null) {
			return flexClientToGui(
				new SYNXML_Config().getDefault_Flex_Client()
			);
		}
		return flexClientToGui(
			project.getParameter(SYNXML_Config.class).getDefault_Flex_Client()
		);
	}

	/**
	 * A non-empty name is used even if its lookup returns null; the connection is consulted only
	 * when the name is null or empty.
	 */
	private static Project findProject(String projectName) {
		if (StringUtils.isNotEmpty(projectName)) {
			return new ProjectHandle(projectName).getProject();
		}

		var connection = ConnectionHolder.getCurrent();
		if (connection.isPresent()) {
			return projectFromConnection(connection);
		}
		return null;
	}

	/**
	 * A connection whose project is null or empty yields no project.
	 */
	private static Project projectFromConnection(Optional<CallParameters> connection) {
		var project = connection.map(
			CallParameters::getProject
		).filter(StringUtils::isNotEmpty).orElse("");

		if (StringUtils.isNotEmpty(project)) {
			return new ProjectHandle(project).getProject();
		}
		return null;
	}

	/**
	 * Only ARC_GIS___JS___API maps to flexjs; ADOBE___FLASH and every other value map to
	 * flexflash.
	 */
	private static GuiClient flexClientToGui(Flex_Client_List flexClient) {
		switch (flexClient) {
			case ARC_GIS___JS___API:
				return GuiClient.flexjs;
			case ADOBE___FLASH:
			default:
				return GuiClient.flexflash;
		}
	}
}
