/*
 * Picks the desktop GUI client for a project. It takes the project's configured default desktop
 * client and keeps it only if the injected predicates report it as not disabled for that project
 * and as licensed. Otherwise it logs a warning and returns core. The name and predicates are set
 * through chained setters before resolve(), and a null or empty project name returns core at once.
 */
package com.tormerel.core.gui.client;

import com.tormerel.core.config.project.SYNXML_Config;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.project.instance.ProjectHandle;
import com.tormerel.core.util.logging.Logs;

import org.apache.commons.lang3.StringUtils;

class DesktopGuiResolver {

	private String projectName;
	private GuiPredicateSource guiPredicates;

	DesktopGuiResolver setProjectName(String name) {
		this.projectName = name;
		return this;
	}

	DesktopGuiResolver setPredicates(GuiPredicateSource predicates) {
		this.guiPredicates = predicates;
		return this;
	}

	/**
	 * setPredicates must have been called whenever the named project is found, because isAllowed
	 * reads guiPredicates on that path.
	 */
	GuiClient resolve() {
		var project = findProject(projectName);
		if (project == null) {
			return defaultGui();
		}
		var gui = GuiClient.fromClientList(
			project.getParameter(SYNXML_Config.class).getDefault_Desktop_Client()
		);
		if (isAllowed(gui)) {
			return gui;
		} else {
			warnDisabled(gui);
			return defaultGui();
		}
	}

	private boolean isAllowed(GuiClient gui) {
		// Both conditions must hold: the disabled predicate has to reject the client and the
		// licensed predicate has to accept it.
		return !guiPredicates.disabledPredicate(projectName).test(gui) && guiPredicates.licensedPredicate().test(gui);
	}

	private void warnDisabled(GuiClient gui) {
		Logs.GUI.warn("Default configured GUI '" + gui.getDescription() + "' for project '" + projectName
			+ "' is disabled or not licensed. Default GUI client '" + defaultGui()
			+ "' will be returned. Please check and correct your project configuration!");
	}

	private static Project findProject(String projectName) {
		if (StringUtils.isEmpty(projectName)) {
			return null;
		}
		return new ProjectHandle(projectName).getProject();
	}

	private static GuiClient defaultGui() {
		return GuiClient.core;
	}
}
