/*
 * Authorizes the GEONIS network trace tool. Both checks always run on the same result, so it can
 * carry reasons from each. A missing trace service marks the tool as not configured rather than
 * adding a reason, while an existing service with no network definitions adds a reason.
 */
package com.tormerel.core.authorization.toolcheck.nettrace;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.toolcheck.CheckResult;
import com.tormerel.core.authorization.toolcheck.ToolCheck;
import com.tormerel.functions.impl.nettrace.NetTraceService;
import com.tormerel.functions.impl.nettrace.geonis.NetTraceServiceLocator;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

import java.util.Optional;

/** Checking whether the network trace tool is available. */
public final class NetworkTraceAuthorizer implements ToolCheck {

	@Override
	public IFunctionality[] getFunctionalities() {
		// A new single-element array is returned on each call.
		return new TOOL[] { TOOL.GEONIS_NETTRACE };
	}

	@Override
	public CheckResult check(ProjectSession project) {
		CheckResult result = new CheckResult();

		checkNetworkDefinition(project, result);
		checkGeometryService(project, result);

		return result;
	}


	private static void checkGeometryService(ProjectSession project, CheckResult result) {
		// Only a null URL counts as missing; the chain assumes the context and the geometry
		// service object are present.
		if (project.getProject().getMapServiceContext().getGeometryService().getUrl() == null) {
			result.addReason(
					"There is no geometry service configured in the project " + project.getIdentifier() + ". "
							+ "This service is used when searching for nearest start or barrier flags!");
		}
	}

	private static void checkNetworkDefinition(ProjectSession project, CheckResult result) {
		Optional<?> traceService = NetTraceServiceLocator.findNetTraceService(project);
		if (!traceService.isPresent()) {
			// "Not configured" is kept apart from failure reasons when no trace service is found.
			result.markNotConfigured();
		} else if (((NetTraceService) traceService.get()).getNetworkDefinitions(project).isEmpty()) {
			result.addReason(
					"There is no valid network definition configured for the GEONIS trace service " + traceService.toString());
		}
	}
}
