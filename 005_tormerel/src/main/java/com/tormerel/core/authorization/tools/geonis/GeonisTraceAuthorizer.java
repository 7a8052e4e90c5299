package com.tormerel.core.authorization.tools.geonis;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.tools.ToolCheckResult;
import com.tormerel.core.authorization.tools.ToolChecker;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.functions.impl.trace.config.TraceToolLookup;
import com.tormerel.functions.impl.trace.service.TraceService;

import java.util.Optional;

/**
 * Implements authorization check of the GEONIS Trace tool.
 */
public final class GeonisTraceAuthorizer implements ToolChecker {

    @Override
    public IFunctionality[] getFunctionalities() {
        return new TOOL[] {TOOL.GEONIS_NETTRACE};
    }

    @Override
    public ToolCheckResult check(AuthorizedProject project) {
        final ToolCheckResult result = new ToolCheckResult();
        // Both checks run, so a missing geometry service is still reported when network
        // definitions are missing too.
        checkNetworkDefinition(project, result);
        checkGeometryService(project, result);
        return result;
    }

    /**
     * Checks that a geometry service is configured in the project. The tool uses it when
     * searching for nearest start or barrier flags.
     * 
     * @param project
     *            Project to be checked
     * @param result
     *            Check result
     */
    private static void checkGeometryService(AuthorizedProject project, ToolCheckResult result) {
        // A missing geometry service is reported as a reason, not as "not configured".
        if (project.getProject().getMapServices().getUtilityServices().getGeometryService() == null) {
            result.addReason("There is no geometry service configured in the project "
                    + project.getIdentifier()
                    + ". This service is used when searching for nearest start or barrier flags!");
        }
    }

    /**
     * Checks that the GEONIS trace tool is configured and has at least one valid network
     * definition.
     * 
     * @param project
     *            Project to be checked
     * @param result
     *            Check result
     */
    private static void checkNetworkDefinition(AuthorizedProject project, ToolCheckResult result) {
        final Optional tool = TraceToolLookup.find(project);
        if (!tool.isPresent()) {
            // An absent trace tool marks the tool as not configured instead of adding a reason,
            // and the remaining network checks are skipped.
            result.markNotConfigured();
            return;
        }
        // The tool is present but has no network definitions. This is reported as a reason.
        if (((TraceService) tool.get()).getNetworkDefinitions(project).isEmpty()) {
            result.addReason(
                    "There is no valid network definition configured for the GEONIS trace service "
                            + tool.toString());
        }
    }
}
