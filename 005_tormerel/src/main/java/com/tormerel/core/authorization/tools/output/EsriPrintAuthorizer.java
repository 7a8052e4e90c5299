/*
 * Decides whether the ESRI print tool can be offered for a project. check runs checkPrintConfig,
 * which adds a reason for the first problem it finds. Any UncheckedException thrown along the way
 * also becomes a reason, built from its message and ThrowableUtil.describe.
 */
package com.tormerel.core.authorization.tools.output;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.instance.tools.state.print.EsriPrinting;
import com.tormerel.core.authorization.tools.ToolCheckResult;
import com.tormerel.core.authorization.tools.ToolChecker;
import com.tormerel.core.config.project.TOOL_ESRI_PRINT_Config;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.controller.print.task.PrintTask;
import com.tormerel.functions.geoserver.GeoprocessingDescriptor;
import com.tormerel.functions.geoserver.agsrest.AgsLayerMapper;
import com.tormerel.functions.geoserver.agsrest.gp.GpService;
import com.tormerel.functions.geoserver.agsrest.gp.GpServiceDefinitionFactory;
import com.tormerel.functions.geoserver.agsrest.gp.GpServiceDescriptor;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

/**
 * Implements authorization check of the esri print tool.
 */
public class EsriPrintAuthorizer implements ToolChecker {

    @Override
    public IFunctionality[] getFunctionalities() {
        return new TOOL[] {TOOL.ESRI_PRINT};
    }

    @Override
    public ToolCheckResult check(AuthorizedProject project) {
        final ToolCheckResult result = new ToolCheckResult();
        try {
            checkPrintConfig(project, result);
        } catch (UncheckedException e) {
            result.addReason(e.getMessage() + " " + ThrowableUtil.describe(e));
            return result;
        }
        return result;
    }

    /**
     * A null printing state means the tool is either unconfigured or failed to initialize, so the
     * service is inspected to tell the two apart. A non-null state fails only when it has no
     * templates.
     */
    private static void checkPrintConfig(AuthorizedProject project, ToolCheckResult result) {
        final Project prj = project.getProject();
        final EsriPrinting printing = project.getAuthorizer().getEsriPrinting();

        if (printing == null) {
            // The authorizer returns null if either the tool is not configured in the project or
            // the initialization has failed at all.
            final TOOL_ESRI_PRINT_Config esriPrintParameter =
                    prj.getParameter(TOOL_ESRI_PRINT_Config.class);
            // Missing TOOL_ESRI_PRINT_Config stops the check before any service lookup.
            if (esriPrintParameter == null) {
                result.addReason("esri print tool not configured");
                return;
            }

            // The geoprocessing descriptor is built from the tool configuration for the export web
            // map task, and the matching service instance is then obtained from AgsLayerMapper.
            final GeoprocessingDescriptor serviceDefinition =
                    GpServiceDefinitionFactory.create(esriPrintParameter, PrintTask.EXPORT_WEB_MAP_TASK);
            final GpService service =
                    AgsLayerMapper.INSTANCE.getService((GpServiceDescriptor) serviceDefinition);

            UncheckedException initError = service.getInitError();
            // An initialization error is reported only by its error ID, so the details can be
            // found in the log.
            if(initError != null) {
                final String id = initError.getId();
                result.addReason("gp service initialized with an error (errorID: " + id + ")");
                return;
            }

            // This is reached only when the service initialized without an error, so an
            // unavailable status gets its own reason. An available service adds no reason.
            if (!service
                    .getStatus().isAvailable()) {
                result.addReason("no esri print tool service available");
                return;
            }
        } else if (printing.getTemplates() == null) {
            result.addReason("no esri print templates configured");
            return;
        }
    }
}
