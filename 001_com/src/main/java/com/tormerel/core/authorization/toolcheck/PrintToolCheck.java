/*
 * Decides whether the print tool is offered, based on the print template loader in the session's
 * access config. Without a loader, it separates a configured tool whose service is unavailable
 * (reporting the recorded error id) from a tool that is not configured at all. With a loader, it
 * requires at least one template that is not limited to search results. An UncheckedException
 * thrown during these steps becomes a reason carrying its message and formatted ids.
 */
package com.tormerel.core.authorization.toolcheck;

import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.print.template.PrintTemplateLoader;
import com.tormerel.core.config.project.TOOL_PRINT_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.soe.Functionality;
import com.tormerel.functions.geoserver.tasks.ServiceList;
import com.tormerel.functions.impl.print.elements.PrintTemplate;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

public final class PrintToolCheck implements ToolCheck {

	private static final IFunctionality[] tools = new TOOL[] {
		TOOL.PRINT
	};

	@Override
	public IFunctionality[] getFunctionalities() {
		return tools.clone();
	}

	@Override
	public CheckResult check(final ProjectSession session) {
		final CheckResult result = new CheckResult();

		try {
			checkPrintTool(session, result);

		} catch (UncheckedException e) {
			result.addReason(e.getMessage() + " " + ThrowableUtil.formatIds(e));

		}

		return result;
	}

	private static void checkPrintTool(final ProjectSession session, final CheckResult result) {
		final Project project = session.getProject();
		final MapServiceContext services = project.getMapServiceContext();

		final PrintTemplateLoader templateLoader = session.getAccessConfig().getPrintTool();

		if (templateLoader == null) {

			if (project.getConfig(TOOL_PRINT_Config.class) != null) {

				// The error recorded for TOOL_PRINT is preferred; when there is none, the one for
				// GLOBAL is used. The else branch below covers the case where neither exists.
				UncheckedException e =
					services.getToolError(Functionality.TOOL_PRINT) != null
						? services.getToolError(Functionality.TOOL_PRINT)
						: services.getToolError(Functionality.GLOBAL);
				if (e != null) {
					final String id = e.getId();
					result.addReason("no print service available in output context (errorID: " + id + ")");
				} else {
					result.addReason("no project tool available for unkwnown reasons");
				}

			} else {
				result.addReason("print tool not configured");
			}

		} else {
			final ServiceList<PrintTemplate> templateList = templateLoader.getLayers();

			// A null template list and an empty one get the same reason.
			if (templateList == null || templateList.isEmpty()) {
				// FIXME: wouldn't be here a templateLoader error like above ???
				result.addReason("no print templates configured");
			} else if (allTemplatesSearchOnly(templateList)) {
				result.addReason("only print templates to be used for search results are configured");
			}
		}
	}

	/**
	 * Returns false at the first template not marked for search results. Example: with one
	 * search-only template and one ordinary template, the result is false and no reason is added.
	 * An empty list yields true, but check only calls this with a non-empty list.
	 */
	private static boolean allTemplatesSearchOnly(final ServiceList<PrintTemplate> templateList) {
		for (final PrintTemplate printTemplateConfig : templateList) {
			if (!printTemplateConfig.isUseForSearchResult()) {
				return false;
			}
		}

		return true;
	}

}
