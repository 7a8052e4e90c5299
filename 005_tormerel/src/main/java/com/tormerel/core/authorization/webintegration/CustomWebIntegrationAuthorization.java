/*
 * Base class for the checkers of the numbered custom web integration tools; subclasses only supply
 * the tool functionality. The static factories create ten grouped or ten ungrouped checkers,
 * numbered 1 to 10. check finds the project's tool instance for that functionality. If that tool
 * is configured with a static external-application link, the check passes only when the project
 * considers the link visible. Any failure on the way becomes a reason on the result instead of an
 * exception.
 */
package com.tormerel.core.authorization.webintegration;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.tools.ToolCheckResult;
import com.tormerel.core.authorization.tools.ToolChecker;
import com.tormerel.core.config.project.Tool_Web_Integration_Customtool_;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.functions.impl.tool.ToolInstance;

import java.util.Collection;
import java.util.LinkedHashSet;

public abstract class CustomWebIntegrationAuthorization implements ToolChecker {

	/**
	 * Sets how many numbered tools each factory creates; with 10, the indices passed on run from 1
	 * to 10.
	 */
	private static final int toolCount = 10;

	public static Collection<ToolChecker> groupedAuthorizations() {
		// LinkedHashSet keeps the checkers in creation order, tool 1 first.
		final Collection<ToolChecker> authorizations = new LinkedHashSet<>();
		for (int i = 0; i < toolCount; ++i) {
			authorizations.add(new CustomWebIntegrationTool(i + 1));
		}

		return authorizations;
	}

	public static Collection<ToolChecker> ungroupedAuthorizations() {
		final Collection<ToolChecker> authorizations = new LinkedHashSet<>();
		for (int i = 0; i < toolCount; ++i) {
			authorizations.add(new UngroupedCustomWebIntegrationTool(i + 1));
		}

		return authorizations;
	}

	@Override
	public ToolCheckResult check(final AuthorizedProject authorizedProject) {
		final ToolCheckResult result = new ToolCheckResult();

		try {
			// Only the first functionality is used, cast to TOOL, and only the first instance that
			// findTools returns; if the project has no such tool, next() throws and the catch
			// below records it as a reason.
			final ToolInstance toolInstance = (ToolInstance) authorizedProject.getProject().getTools()
					.findTools((TOOL) getFunctionalities()[0], true).iterator().next();
			final Tool_Web_Integration_Customtool_ configuration = (Tool_Web_Integration_Customtool_) toolInstance
					.getConfiguration();

			// Both configuration levels are null-checked, so a tool without a static link passes
			// without a visibility check.
			if ((configuration.getCUSTOMTOOL_LEVEL_STATIC() != null)
					&& (configuration.getCUSTOMTOOL_LEVEL_STATIC().getEXTERNALAPP_STATICLINK() != null)) {
				if (!authorizedProject.isVisible(configuration.getCUSTOMTOOL_LEVEL_STATIC().getEXTERNALAPP_STATICLINK())) {
					result.addReason("The external application - static link - is not authorized to be used by this user");
				}
			}
		} catch (final Exception e) {
			result.addReason("Custom web integration tool not available due to this exception: " + e.toString() + " "
					+ ThrowableUtil.toStackTraceString(e));
		}

		return result;
	}
}
