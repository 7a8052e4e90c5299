/*
 * Decides whether the net-trace operations tool is offered, by running three independent checks in
 * sequence on one CheckResult. Every check runs even when an earlier one fails, so a result can
 * carry up to three reasons. The checks are: a license at the advanced product level, a registry
 * holding one of two supported trace types, and an available global extension service. The license
 * and trace-type failures are also logged as config warnings; a missing service is only added as a
 * reason.
 */
package com.tormerel.core.authorization.toolcheck;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.license.LicenseFile;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.config.project.Nettrace_Type_List;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.soe.Functionality;
import com.tormerel.functions.impl.nettrace.analysis3.NettraceAnalysisRegistry;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

public final class NettraceToolCheck implements ToolCheck {

	/**
	 * Builds a new one-element array on each call; getFunctionalities delegates to this method.
	 */
	public TOOL[] getRequiredTools() {
		return new TOOL[] {
			TOOL.NETTRACE_OPERATIONS
		};
	}

	@Override
	public CheckResult check(final ProjectSession session) {
		final CheckResult result = new CheckResult();

		checkProductLevel(result);

		checkNettraceTypes(session, result);

		checkExtensionService(session, result);

		return result;
	}

	private static void checkProductLevel(final CheckResult result) {
		// The license is read from the LicenseFile singleton, not from the session.
		if (LicenseFile.getInstance().isLicensed(Product_Level_List.WEB_OFFICE___ADVANCED)) {
			// ok
			return;
		}

		final String message = String.format("removing TOOL_NETTRACE_OPERATIONS because " + "having no valid '%s'", Product_Level_List.WEB_OFFICE___ADVANCED);
		ThrowableUtil.logWarning(Logs.CONFIG, message, null);

		result.addReason(message);
	}

	private static void checkNettraceTypes(final ProjectSession session, final CheckResult result) {
		// Passes when the project's registry contains at least one of FIND_CONNECTED or
		// FIND_DISCONNECTED; a reason is added only when it contains neither.
		if (NettraceAnalysisRegistry.of(session.getProject()).containsType(Nettrace_Type_List.FIND___CONNECTED)
			|| NettraceAnalysisRegistry.of(session.getProject()).containsType(Nettrace_Type_List.FIND___DISCONNECTED)) {
			// ok
			return;
		}

		final String message = String.format("removing TOOL_NETTRACE_OPERATIONS because " + "there is other net trace type than %s or %s configured. Only this one is supported now",
			Nettrace_Type_List.FIND___CONNECTED,
			Nettrace_Type_List.FIND___DISCONNECTED);
		ThrowableUtil.logWarning(Logs.CONFIG, message, null);

		result.addReason(message);
	}

	private static void checkExtensionService(final ProjectSession session, final CheckResult result) {
		final MapServiceContext services = session.getProject().getMapServiceContext();
		// A null global service adds a reason; its error id comes from the tool error recorded for
		// GLOBAL, or is 'NA' when none was recorded.
		if (services.getGlobalService() == null) {
			UncheckedException e = services.getToolError(Functionality.GLOBAL);
			final String id = e != null ? e.getId() : "NA";

			result.addReason(String.format("removing TOOL_NETTRACE_OPERATIONS because " + "there is no extension service available in this context (errorID: %s)", id));
		}
	}

	@Override
	public IFunctionality[] getFunctionalities() {
		return getRequiredTools();
	}

}
