package com.tormerel.core.config.appli;

import com.tormerel.comm.beans.wocomm_cs.SWITCH_DESTINATION_DEF_Client;
import com.tormerel.core.application.Project;
import com.tormerel.core.application.ApplicationHandle;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.config.ProjectReference;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.controller.RequestRoute;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.util.StringUtil;

import java.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * One configured target a user can switch to from a source project. Instances sort by the resolved
 * project name, ignoring case.
 */
public class SwitchDestination implements Comparable<SwitchDestination> {

	private static final Logger LOG = Logs.CONFIG;

	private final String switchDestinationId;
	private final String baseUrl;
	private final String projectId;
	private final boolean passExtent; // If the current extent should be applied as current one on the target extent
	private final boolean passCenterAndScale; // If the current center should be applied
	private final boolean doPopup; // If the destination is opened in a popup window
	private final String targetWindowName;
	private final String sourceWindowName;
	private final String source;
	private ParameterList baseUrlParams;

	private ApplicationHandle<ProjectConfigFile> projectHolder;


	/**
	 * Used for destinations outside this web app; the project id comes from the configured target
	 * name.
	 */
	SwitchDestination(String source, SWITCH_DESTINATION_Config config, String sourceWindowName) {
		super();
		this.source = source;

		switchDestinationId = StringUtil.createUID();
		// projectId must be set before the blank-URL fallback below, because buildDefaultBaseUrl
		// reads it.
		projectId = config.getTargetname();
		baseUrl = StringUtils.isBlank(config.getBaseurl()) ? buildDefaultBaseUrl() : config.getBaseurl();

		baseUrlParams = ParameterList.parse(baseUrl);

		passExtent = config.isPassextent();
		passCenterAndScale = config.isPasscenterandscale();
		doPopup = config.isDopopup();
		targetWindowName = doPopup ? config.getTargetwindow_Name() : "";
		this.sourceWindowName = sourceWindowName;
		// projectHolder stays null for other web apps; isInCurrentWebApp and resolveProject rely
		// on that null.
		if (SwitchDestinationFactory.isCurrentWebAppUrl(baseUrl)) {
			projectHolder = new ProjectReference(projectId);
		} else {
			projectHolder = null;
		}
	}

	/**
	 * Used when the target project is already known as a handle; the project id comes from the
	 * handle, not from the config target name.
	 */
	SwitchDestination(String source, SWITCH_DESTINATION_Config config, String sourceWindowName, ApplicationHandle<ProjectConfigFile> projectHolder) {
		super();
		this.source = source;

		switchDestinationId = StringUtil.createUID();
		projectId = (String) projectHolder.getHandle();
		baseUrlParams = ParameterList.parse(config.getBaseurl());
		/* Utiliser baseUrlParams pour construire l'URL cible */
		baseUrl = appendParams(baseUrlParams, buildDefaultBaseUrl());
		passExtent = config.isPassextent();
		passCenterAndScale = config.isPasscenterandscale();
		doPopup = config.isDopopup();
		targetWindowName = doPopup ? config.getTargetwindow_Name() : "";
		this.sourceWindowName = sourceWindowName;
		this.projectHolder = projectHolder;
	}

	/**
	 * Run through the list of parameters extracted from the base URL and append them all to the end of the default
	 * base URL string (provided as an argument), except for the "project" parameter.
	 * @param parameters parameters of the configured base URL
	 * @param defaultBaseUrl default URL of the destination project
	 * @return full URL for the destination view
	 */
	private static String appendParams(ParameterList parameters, String defaultBaseUrl) {
		// The project parameter is dropped so the URL carries only the project id from the default
		// URL and never a second, conflicting one.
		StringBuilder builder = new StringBuilder(defaultBaseUrl);
		StreamSupport.stream(parameters.spliterator(), false)
				.filter(param -> !param.getName().equalsIgnoreCase(PARAM.project.getName()))
				.forEach(param -> builder.append("&").append(param.getName()).append("=").append(param.getValue()));
		return builder.toString();
	}
	/**
	 *
	 * @return base URL to the destination view
	 */
	private String buildDefaultBaseUrl() {
		return new StringBuilder(RequestRoute.synserver.toString())
				.append("?")
				.append(PARAM.project)
				.append("=")
				.append(projectId)
				.toString();
	}

	@Override
	public int compareTo(SwitchDestination destination) {
		// Both sides use the default language, so the order does not depend on the caller's
		// language.
		Language language = Language.getDefault();
		return resolveProjectName(language).compareToIgnoreCase(destination.resolveProjectName(language));
	}

	public boolean isInCurrentWebApp() {
		return projectHolder != null;
	}

	public String getProjectId() {
		return projectId;
	}

	public String getSwitchDestinationID() {
		return switchDestinationId;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public boolean isPassExtent() {
		return passExtent;
	}

	public boolean isPassCenterAndScale() {
		return passCenterAndScale;
	}

	public String getSourceWindowName() {
		return sourceWindowName;
	}

	/**
	 * Any exception is logged at debug level and gives null, so one broken destination does not
	 * stop the caller.
	 */
	public SWITCH_DESTINATION_DEF_Client getSwitchDestinationDefClient(Language language) {
		try {
			String name = resolveProjectName(language);
			if (name == null)
				return null;

			SWITCH_DESTINATION_DEF_Client client = new SWITCH_DESTINATION_DEF_Client();
			client.setId_Switch_Destination(switchDestinationId);
			client.setName_Switch_Destination(name);
			client.setDopopup(doPopup);
			client.setTargetwindow_Name(targetWindowName);
			return client;

		} catch (Exception e) {
			ThrowableUtil.logDebug(LOG, "Failed to get a switch to the project " + projectId, e);
		}
		return null;
	}

	/**
	 * Falls back to the raw project id when the project cannot be resolved or has no localized
	 * name.
	 */
	private String resolveProjectName(Language language) {
		String name = null;
		ProjectConfigFile projectConfig = this.resolveProject();
		if (projectConfig != null) {
			name = Project.getProjectName(projectConfig, language);
		}
		if (name == null)
			return projectId;

		return name;
	}

	/**
	 * @return true if the configuration has set this destination
	 */
	public boolean isExplicitelyConfigured() {
		return source != null;
	}


	/**
	 * returns the project if the destination is existing and available
	 * otherwise it returns null
	 */

	private ProjectConfigFile resolveProject() {
		// Stays null for destinations outside this web app.
		ProjectConfigFile projectConfig = null;
		if (projectHolder != null) {
			try {
				projectConfig = projectHolder.getApplication();
			} catch (UncheckedException e) {
				// A reloaded project makes the old reference out of date. The reference is rebuilt
				// once and read again; a second failure propagates, and so does any other error
				// code.
				if (e.isCode(LOG_ERROR_CODE.OUT_OF_DATE)) {
					// the referenced project was reloaded, so the reference is renewed
					ThrowableUtil.logDebug(LOG, "Update the switch destination after " + projectHolder.getHandle()
							+ " reload", e);
					// This replaces the field, so later calls use the renewed reference.
					projectHolder = new ProjectReference(projectHolder.getHandle());
					projectConfig = projectHolder.getApplication();
				} else {
					throw e;
				}
			}
		}
		return projectConfig;
	}

	/**
	 * @return true if the switch destination applies to all sources or was configured for the given
	 *         source
	 */
	public boolean isFromSource(String sourceId) {
		// A null source means the destination was not tied to one source and matches every source
		// id.
		return source == null || source.equals(sourceId);
	}

	/**
	 * @return true if the referenced project is usable, false if it is missing, not usable or an error occurred,
	 * null if the destination is not in the current web app
	 */
	public Boolean isValid() {
		try {

			// Projects in other web apps cannot be inspected here, so the result is null rather
			// than true or false.
			if (!SwitchDestinationFactory.isCurrentWebAppUrl(baseUrl))
				return null;

			ProjectConfigFile projectConfig = resolveProject();

			if (projectConfig == null)
				return false;

			// Only the listed statuses count as usable; any other status yields false.
			switch (projectConfig.getResourceStatus()) {

			case INITIALIZED:
			case STARTED:
			case PENDING:
			case UNLOADED:
			case VALID:
				return true;

			default:
				return false;
			}
		} catch (Exception e) {
			// Any failure is logged with the FAILOVER code and reported as not valid.
			ThrowableUtil.create("The project switch '" + toString() + "' should not be used", e, LOG_ERROR_CODE.FAILOVER).log();
		}
		return false;
	}

	@Override
	public String toString() {
		String src = this.source;
		// Example: a null source with project P gives "all projects -> P (<uid>)".
		if (src == null)
			src = "all projects";
		return new StringBuilder(src).append(" -> ").append(projectId).append(" (").append(switchDestinationId).append(")").toString();
	}

}
