/*
 * Reports why the print tool would not be usable in a project context, using the same shape as the
 * ESRI print check. When the context has no print template set, the result always contains a
 * message. If the tool is configured, that message names the output registry error, taken from the
 * tool scope first and then the global scope, or gives an unknown reason. If the tool is not
 * configured, the message says so. When templates exist, the check reports an empty list or a list
 * in which every template is meant only for search results.
 */
package com.tormerel.core.authorization.print;

import com.tormerel.core.authorization.ProjectContext;
import com.tormerel.core.authorization.check.CheckResult;
import com.tormerel.core.authorization.check.ToolChecker;
import com.tormerel.core.authorization.sources.output.templates.print.PrintTemplateSet;
import com.tormerel.core.config.project.TOOL_PRINT_Config;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.OutputServiceRegistry;
import com.tormerel.functions.geoserver.agsrest.output.OutputScope;
import com.tormerel.functions.geoserver.collections.ItemList;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.functions.impl.output.print.template.model.PrintTemplate;

public final class PrintChecker implements ToolChecker {

	@Override
	public IFunctionality[] getTools() {
		return new IFunctionality[] { TOOL.PRINT };
	}
	
	@Override
	public CheckResult check(ProjectContext context) {
		
		CheckResult result = new CheckResult();
		
		try {
			checkPrintService(context, result);
		}
		catch(UncheckedException e) {
			result.addMessage(
					e.getMessage() + " " +	
					ThrowableUtil.stackTraces(e));
		}
		
		return result;
	}
	
	private static void checkPrintService(
			ProjectContext context, CheckResult result) {
		
		Project project = context.getProject();
		
		// Fetched up front, but used only when no template set is present.
		OutputServiceRegistry outputContext = project.getOutputRegistry();
		
		PrintTemplateSet templates = context.getPrintSources().getPrintTemplates();
		
		if(templates == null) {
			
			TOOL_PRINT_Config toolConfig = 
					project.getConfig(TOOL_PRINT_Config.class);
			
			if(toolConfig != null) {
				
				// The tool-specific error wins; the global scope is checked only when the tool
				// scope has no error.
				UncheckedException error = outputContext.getError(OutputScope.TOOL_PRINT);
				if(error==null)
					error = outputContext.getError(OutputScope.GLOBAL);
					
				if(error != null) {
					result.addMessage(
							"no print service available in output context " +
							"(errorID: " + error.getId() + ")");
				}
				else {
					// Configured but without templates and with no recorded error still counts as
					// a failure.
					result.addMessage(
							"no project tool available for unkwnown reasons");
				}
			}
			else
				result.addMessage(
						"print tool not configured");
		}
		else {
			
			ItemList<PrintTemplate> tmpls = templates.getTemplates();
			
			if(tmpls==null || tmpls.isEmpty())
				result.addMessage(
						"no print templates configured");
			else if(allTemplatesForSearch(tmpls))
				result.addMessage(
						"only print templates to be used for search results are configured");
		}
	}
	
	/**
	 * Returns false at the first template that is not for search. For example, [search, normal]
	 * gives false at the second item, and [search, search] gives true. An empty list would give
	 * true, but the caller rules that case out first.
	 */
	private static boolean allTemplatesForSearch(ItemList<PrintTemplate> tmpls) {
		
		for(PrintTemplate tmpl : tmpls) {
			if(!tmpl.isForSearch())
				return false;
		}
		
		return true;
	}
}
