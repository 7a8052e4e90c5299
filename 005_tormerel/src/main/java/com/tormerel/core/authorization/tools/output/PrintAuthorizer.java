/*
 * Decides whether the legacy print tool can be offered for a project. check runs
 * checkPrintService, which adds at most one reason and returns. Any UncheckedException thrown
 * during the check becomes a reason built from its message and description.
 */
package com.tormerel.core.authorization.tools.output;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.instance.tools.state.print.Printing;
import com.tormerel.core.authorization.tools.ToolCheckResult;
import com.tormerel.core.authorization.tools.ToolChecker;
import com.tormerel.core.config.project.TOOL_PRINT_Config;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.print.PrintTemplateRegistry;
import com.tormerel.functions.impl.print.PrintTemplate;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

/**
 * Implements authorization check of the legacy print tool.
 */
public final class PrintAuthorizer implements ToolChecker {

    @Override
    public IFunctionality[] getFunctionalities() {
        return new TOOL[] {TOOL.PRINT};
    }

    @Override
    public ToolCheckResult check(AuthorizedProject project) {
        final ToolCheckResult result = new ToolCheckResult();
        try {
            checkPrintService(project, result);
        } catch (UncheckedException e) {
            result.addReason(e.getMessage() + " " + ThrowableUtil.describe(e));
            return result;
        }
        return result;
    }

    /**
     * Two paths: if the printing state is null, the cause is looked up in the configuration and
     * the map service context; otherwise the template registry is checked.
     */
    private static void checkPrintService(AuthorizedProject project, ToolCheckResult result) {
        final Project prj = project.getProject();
        final MapContext ctx = prj.getMapServices();
        final Printing printing = project.getAuthorizer().getPrinting();

        if (printing == null) {
            //The authorizer returns null if either the tool is not configured in the project or
            //the initialization has failed at all.
            if (prj.getParameter(TOOL_PRINT_Config.class) == null) {
                result.addReason("print tool not configured");
                return;
            } else {
                // An error recorded for TOOL_PRINT takes precedence; the GLOBAL context error is
                // consulted only when none exists for TOOL_PRINT.
                final UncheckedException lookUpInContext =
                        ctx.getToolError(com.tormerel.functions.geoserver.agsrest.soe.Functionality.TOOL_PRINT);
                final UncheckedException toolError = lookUpInContext != null ? lookUpInContext
                        : ctx.getToolError(com.tormerel.functions.geoserver.agsrest.soe.Functionality.GLOBAL);
                if (toolError != null) {
                    final String id = toolError.getId();
                    result.addReason(
                            "no print service available in output context (errorID: " + id + ")");
                    return;
                } else {
                    // The tool is configured and its state is missing, yet neither context holds
                    // an error, so only a generic reason can be given.
                    result.addReason(
                            "no project tool available for unkwnown reasons");
                    return;
                }
            }
        } else {
            final PrintTemplateRegistry<PrintTemplate> registry = printing.getTemplates();
            // A null registry and an empty one are treated alike, which also keeps the empty case
            // away from allTemplatesPrintable.
            if (registry == null || registry.isEmpty()) {
                result.addReason("no print templates configured");
                return;
            } else {
                // When every template is marked for search results only, no template is left for
                // ordinary printing, so the tool is reported as unusable.
                if (allTemplatesPrintable(registry)) {
                    result.addReason(
                            "only print templates to be used for search results are configured");
                    return;
                }
            }
        }
    }

    /**
     * Returns true, iff all templates are marked to be used ONLY for search results.
     *
     * @param templates
     *            The {@link PrintTemplateRegistry} to be checked
     * @return true, iff all templates are marked to be used ONLY for search results, otherwise
     *         false
     */
    private static boolean allTemplatesPrintable(PrintTemplateRegistry<PrintTemplate> templates) {
        // Returns false at the first template not marked for search results. For example, with
        // templates marked true, false, true, it stops at the second one. An empty registry would
        // return true.
        for (PrintTemplate pt : templates) {
            if (!pt.isUseForSearchresult()) {
                return false;
            }
        }
        return true;
    }
}
