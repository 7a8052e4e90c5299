/*
 * Checks the geodata upload tool in three stages. The project must have an upload configuration,
 * the feature service must provide an upload service, and that service, used as a token
 * connection, must pass a validation request. Each stage runs only when the previous one passed,
 * so at most one reason is added.
 */
package com.tormerel.core.authorization.toolcheck;

import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.TOOL_UPLOAD_GEODATA_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.map.publisher.ValidateUploadRequest;
import com.tormerel.functions.geoserver.agsrest.soe.Functionality;
import com.tormerel.functions.geoserver.response.PrintService;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

public final class UploadGeodataToolCheck implements ToolCheck {
	
	private final static IFunctionality[]	tools = new TOOL[] {
		TOOL.UPLOAD_GEODATA
	};
	
	@Override
	public IFunctionality[] getFunctionalities() {
		return tools;
	}
	
	@Override
	public CheckResult check(final ProjectSession session) {
		CheckResult result = new CheckResult();
		final Project project = session.getProject();
		final MapServiceContext mapserviceCtxt = project.getMapServiceContext();

	    final TOOL_UPLOAD_GEODATA_Config uploadGeodataConfig = project.getConfig(TOOL_UPLOAD_GEODATA_Config.class);
	    if (uploadGeodataConfig == null) {
	    	result.addReason("upload tool not configured");
	    } else {
			final PrintService service = mapserviceCtxt.getFeatureService().getUploadService();
			if (service == null) {
				UncheckedException error = mapserviceCtxt.getToolError(Functionality.GLOBAL);
				// "NA" is used when no error was recorded for the global functionality.
				String errorId = error != null ? error.getId() : "NA";
				result.addReason("no valid map service could be resolved to serve as container for uploading (errorID: " + errorId + ")");
			} else {
				final ValidateUploadRequest request = new ValidateUploadRequest((TokenServiceConnection)service);
				try {
					// The request is executed only when verify returns true. Any Throwable from
					// either call becomes a reason with formatted ids instead of escaping check.
					if (request.verify()) {
						request.execute();
					} else {
						result.addReason("AGS user is not available.");
					}
				} catch ( Throwable exc) {
					result.addReason("required configuration is invalid or missing " + ThrowableUtil.formatIds(exc));
				}
			}
	    }
		return result;
	}
}
