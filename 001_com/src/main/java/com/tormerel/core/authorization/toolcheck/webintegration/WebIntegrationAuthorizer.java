/*
 * Builds numbered authorizers for custom web integration tools and checks one such tool. The check
 * takes the first catalog entry for the subclass's first functionality and reads its static-link
 * setting. A missing static level or link leaves the result valid. A link the project does not
 * grant adds a reason.
 */
package com.tormerel.core.authorization.toolcheck.webintegration;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.toolcheck.CheckResult;
import com.tormerel.core.authorization.toolcheck.ToolCheck;
import com.tormerel.core.config.project.Tool_Web_Integration_Customtool_;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.functions.impl.tool.ToolEntry;

import java.util.Collection;
import java.util.LinkedHashSet;

/** Checking whether the web integration tool is available. */
public abstract class WebIntegrationAuthorizer implements ToolCheck {

	/** Creating an authorizer for each web integration tool. */
	public static Collection<ToolCheck> customToolAuthorizers() {
		// The LinkedHashSet keeps creation order; the index starts at 0, so the ids run from 1 to
		// COUNT.
		Collection<ToolCheck> result = new LinkedHashSet<>();
		for (int i = 0; i < CustomWebIntegrationAuthorizer.COUNT; i++) {
			result.add(new CustomWebIntegrationAuthorizer(i + 1));
		}
		return result;
	}

	/** Creating an authorizer for each ungrouped web integration tool. */
	public static Collection<ToolCheck> ungroupedCustomToolAuthorizers() {
		Collection<ToolCheck> result = new LinkedHashSet<>();
		for (int i = 0; i < UngroupedCustomWebIntegrationAuthorizer.COUNT; i++) {
			result.add(new UngroupedCustomWebIntegrationAuthorizer(i + 1));
		}
		return result;
	}

	@Override
	public CheckResult check(ProjectSession project) {
		CheckResult result = new CheckResult();

		try {
			ToolEntry toolEntry = project.getProject().getToolCatalog().findEntries(
					(TOOL) getFunctionalities()[0], true).iterator().next();
			Tool_Web_Integration_Customtool_ config = (Tool_Web_Integration_Customtool_) toolEntry.getConfig();

			// No static level or static link means there is nothing to authorize, so the tool
			// passes.
			if (config.getCUSTOMTOOL_LEVEL_STATIC() == null) {
				return result;
			}
			if (config.getCUSTOMTOOL_LEVEL_STATIC().getEXTERNALAPP_STATICLINK() == null) {
				return result;
			}
			if (!project.isAccessible(
					config.getCUSTOMTOOL_LEVEL_STATIC().getEXTERNALAPP_STATICLINK())) {
				result.addReason(
						"The external application - static link - is not authorized to be used by this user");
			}

		}
		catch (Exception e) {
			// Any failure here, such as a missing entry or a config of another type, becomes a
			// reason instead of propagating.
			result.addReason(
					"Custom web integration tool not available due to this exception: " + e.toString() + " "
							+ ThrowableUtil.formatIds(e));
		}

		return result;
	}
}
