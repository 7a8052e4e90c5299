/*
 * Reports why the ESRI print tool would not be usable in a project context. check delegates to
 * checkEsriPrintService and turns an UncheckedException into a message with its stack traces. When
 * the context has ESRI templates, the only requirement is a non-null, non-empty template list.
 * Otherwise the checker falls back to the project's ESRI print configuration, builds a service
 * descriptor for the export-web-map task and looks the service up in the shared geo server
 * registry. It then reports either an initialization error or an unavailable status.
 */
package com.tormerel.core.authorization.esriprint;

import com.tormerel.core.authorization.ProjectContext;
import com.tormerel.core.authorization.check.CheckResult;
import com.tormerel.core.authorization.check.ToolChecker;
import com.tormerel.core.authorization.sources.output.templates.esri.EsriTemplateSet;
import com.tormerel.core.config.project.TOOL_ESRI_PRINT_Config;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.controller.output.print.task.TaskType;
import com.tormerel.functions.geoserver.GeoServerRegistry;
import com.tormerel.functions.geoserver.ServiceDescriptor;
import com.tormerel.functions.geoserver.agsrest.gp.GpService;
import com.tormerel.functions.geoserver.agsrest.gp.RestServiceDescriptor;
import com.tormerel.functions.geoserver.agsrest.gp.ServiceFactory;
import com.tormerel.functions.geoserver.collections.ItemList;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

/**
 * Checkes for an availble ESRI Print tool.
 */
public class EsriPrintChecker implements ToolChecker {

	@Override
	public IFunctionality[] getTools() {
		// This checker covers exactly this one tool.
		return new IFunctionality[] { TOOL.ESRI_PRINT };
	}
	
	@Override
	public CheckResult check(ProjectContext context) {
		
		CheckResult result = new CheckResult();
		
		try {
			checkEsriPrintService(context, result);
		}
		catch(UncheckedException e) {
			result.addMessage(
					e.getMessage() + " " +	
					ThrowableUtil.stackTraces(e));
		}
		
		return result;
	}
	
	private static void checkEsriPrintService(
			ProjectContext context, CheckResult result) {
		
		Project project = context.getProject();
		
		EsriTemplateSet templates = context.getPrintSources().getEsriTemplates();
		
		// Without a template set, the cause is looked for in the configuration and in the print
		// service.
		if(templates == null) {

			TOOL_ESRI_PRINT_Config toolConfig = 
					project.getConfig(TOOL_ESRI_PRINT_Config.class);
			
			if(toolConfig != null) {
				
				ServiceDescriptor descriptor = ServiceFactory.create(
						toolConfig, TaskType.EXPORT_WEB_MAP_TASK);
				
				// The cast requires the factory to return a RestServiceDescriptor; a
				// ClassCastException here is not caught by check.
				GpService service = GeoServerRegistry.INSTANCE.getService(
						(RestServiceDescriptor)descriptor);
				
				UncheckedException error = service.getError();
				// A stored initialization error takes precedence, and the service status is
				// consulted only when there is none.
				if(error!=null)
					result.addMessage(
							"gp service initialized with an error (errorID: " +
							error.getId() + ")");
				else if(!service.getStatus().isAvailable())
					result.addMessage(
							"no esri print tool service available");
			}
			else
				result.addMessage(
						"esri print tool not configured");
		}
		else {
			
			ItemList<?> tmpls = templates.getTemplates();
			// A null list and an empty list produce the same message.
			if(tmpls==null || tmpls.isEmpty())
				result.addMessage(
						"no esri print templates available");
		}
	}
}
