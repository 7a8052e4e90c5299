/*
 * Builds SwitchDestination objects from configuration, choosing a local or a remote form by
 * whether the base URL addresses the current web app. Local URLs must carry a project parameter,
 * which is wrapped in a ProjectReference; remote URLs need a configured target name instead.
 * Rejected entries are logged as warnings and yield null rather than an exception.
 */
package com.tormerel.core.config.appli;

import com.tormerel.core.application.ApplicationHandle;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.config.ProjectReference;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.url.UrlFactory;

import org.apache.log4j.Logger;

/**
 * creates {@link SwitchDestination} instances from the configuration
 */

public class SwitchDestinationFactory {

	private static final Logger LOG = Logs.CONFIG;

	/**
	 * A null source makes the destination match every source, since isFromSource accepts any id
	 * when source is null.
	 */
	public static SwitchDestination createFromAll(ApplicationHandle<ProjectConfigFile> applicationHandle) {
		SWITCH_DESTINATION_Config config = new SWITCH_DESTINATION_Config();
		return new SwitchDestination(null, config, null, applicationHandle);
	}

	public static SwitchDestination create(String source, SWITCH_DESTINATION_Config config, String sourceWindowName) {

		try {
			String baseurl = config.getBaseurl();
			if (isCurrentWebAppUrl(baseurl)) {
				String projectName = extractProjectName(baseurl);
				// A local URL without the project parameter cannot name its target, so the entry
				// is skipped.
				if (projectName != null) {
					return new SwitchDestination(source, config, sourceWindowName,
							new ProjectReference(projectName));
				} else {
					ThrowableUtil.logWarning(LOG,
							"no valid projectname could be resolved from baseUrl: " + config.getBaseurl(), null);
					return null;
				}
			} else {
				// the URL is addressing another web app,
				// which requires a configured target name.
				if (config.getTargetname() == null) {
					// not sufficient to create this switch destination
					ThrowableUtil.logWarning(LOG, "switch destination (" + config.getBaseurl()
							+ ") which is kind of a \"remote\" destination has no target name configured; this one destination will be skipped",
							null);
					return null;
				} else {
					return new SwitchDestination(source, config, sourceWindowName);
				}
			}

		} catch (UncheckedException e) {
			ThrowableUtil.logWarning(LOG, "a configured target URL (" + config.getBaseurl() + ") is invalid", e);
			return null;
		}

	}

	static boolean isCurrentWebAppUrl(String value) {
		return UrlFactory.INSTANCE.parseUrl(value).isOnSynServer();
	}

	/**
	 * With prefix P=, "...?P=roads&lang=en" yields "roads"; with no later '&' the value runs to
	 * the end, and "P=&x" yields an empty string, not null.
	 */
	private static String extractProjectName(String value) {
		String parameterPrefix = PARAM.project + "=";
		int keyIndex = value.indexOf(parameterPrefix);
		if (keyIndex >= 0) {
			int startIndex = keyIndex + parameterPrefix.length();
			int ampersandIndex = value.indexOf("&", startIndex);
			if (ampersandIndex == -1) {
				ampersandIndex = value.length();
			}
			return value.substring(startIndex, ampersandIndex);
		}
		return null;
	}

}
