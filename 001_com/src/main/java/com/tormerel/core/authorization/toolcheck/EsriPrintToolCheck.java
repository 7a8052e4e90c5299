/*
 * Checks the Esri print tool. check runs checkPrintConfig and turns any UncheckedException into a
 * reason with the exception's formatted ids, so a failing lookup makes the tool invalid instead of
 * propagating. Two sources are tried in order: first a template provider from the session's access
 * configuration, then, only when there is none, the project's print tool configuration. That
 * configuration is resolved into a geoprocessing service, whose initialization error and
 * availability are then inspected.
 */
package com.tormerel.core.authorization.toolcheck;

import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.print.template.EsriPrintTemplateProvider;
import com.tormerel.core.config.project.TOOL_ESRI_PRINT_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.controller.esriprint.TaskType;
import com.tormerel.functions.geoserver.ServiceLayer;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceEndpoint;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceFactory;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceRest;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

public class EsriPrintToolCheck implements ToolCheck {

	   private final static  IFunctionality[] tools = new TOOL[] {
               TOOL.ESRI_PRINT
       };

       @Override
       public IFunctionality[] getFunctionalities() {
               // Returns a copy so callers cannot change the shared static array.
               return tools.clone();
       }

       @Override
       public CheckResult check(final ProjectSession session) {
               CheckResult result = new CheckResult();
               try {
                       checkPrintConfig(result, session);
               } catch (UncheckedException exc) {
                       result.addReason(exc.getMessage() + " " + ThrowableUtil.formatIds(exc));
               }
               return result;
       }

       private static void checkPrintConfig(final CheckResult result, final ProjectSession session) {
               final Project project = session.getProject();

               final EsriPrintTemplateProvider templateProvider = session.getAccessConfig().getEsriPrintTool();
               // A template provider takes precedence; the project configuration path below is
               // used only when the access configuration returns none.
               if (templateProvider == null) {
                       final TOOL_ESRI_PRINT_Config printConfig = project.getConfig(TOOL_ESRI_PRINT_Config.class);
                       if (printConfig != null) {
                               // Builds the service for the export web map task from the print
                               // configuration; the next line casts it to a geoprocessing
                               // endpoint.
                               final ServiceLayer service = GpServiceFactory.fromPrintTool(printConfig, TaskType.EXPORT_WEB_MAP_TASK);
                               GpServiceRest request = DefaultServiceProvider.INSTANCE.getGeoprocessingService((GpServiceEndpoint) service);
                               UncheckedException error =  request.getError();
                               // An initialization error is reported before availability is asked,
                               // so at most one of these two reasons appears.
                               if (error != null) {
                                       String errorId = error.getId();
                                       result.addReason("gp service initialized with an error (errorID: " + errorId + ")");
                               } else if ( !request.getRequestBuilder().isAvailable() ) {
                                       result.addReason("no esri print tool service available");
                               }
                       } else {
                               result.addReason("esri print tool not configured");
                       }
               } else if (templateProvider.getSelectedTemplate() == null) {
                       result.addReason("no esri print templates configured");
               }
       }
}
