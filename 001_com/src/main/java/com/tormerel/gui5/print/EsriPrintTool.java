/*
 * Builds the option set for the ESRI print dialog. prepare returns a blank query. execute fills a
 * print result with output formats, a default format and a rotation flag, taken from the project's
 * ESRI print configuration and from the export web map print service. Formats come from the
 * configured list or, if that yields none, from the choices of the service's Format parameter.
 * Both sources are read only when the service reports itself available. Without a config, formats,
 * default format and rotation flag are not set, and only the beans are returned.
 */
package com.tormerel.gui5.print;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Choice;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Toolprint_Syn;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.ESRI_PRINT_OUTPUTFORMAT_Config;
import com.tormerel.core.config.project.TOOL_ESRI_PRINT_Config;
import com.tormerel.functions.controller.esriprint.TaskType;
import com.tormerel.functions.geoserver.ServiceLayer;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpParameter2;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceEndpoint;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceFactory;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceRest;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.gui5.Gui5Page;
import com.tormerel.gui5.processor.QrProcessor;
import com.tormerel.gui5.namedbeans.NamedBeanId;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EsriPrintTool implements QrProcessor<Type_Gui5_Qr, Type_Gui5_Qr> {

  @Override
  public Set<NamedBeanId> getDependencies(Type_Gui5_Qr syncrequest) {
    Set<NamedBeanId> dependencies = new HashSet<>();
    dependencies.add(NamedBeanId.TEMPLATES_ESRI_PRINT);
    return dependencies;
  }

  /**
   *
   * @param session contains the entire context
   * @param request parameters simple
   * @return a simple json request
   */
  @Override
  public Type_Gui5_Qr prepare(Gui5Page session, Type_Gui5_Qr request, List<Type_Gui5_Named_Bean> beans) {
    return new Type_Gui5_Qr();
  }

  public Type_Gui5_Toolprint_Syn buildPrintSyn(Gui5Page session, Type_Gui5_Qr messageTemplate, List<Type_Gui5_Named_Bean> beans) {
    Type_Gui5_Toolprint_Syn result = new Type_Gui5_Toolprint_Syn();

    // The config is looked up on the project of the current project session; a null config skips
    // every option below.
    ProjectSession ps = ProjectSession.getCurrent();
    Project proj = ps.getProject();
    TOOL_ESRI_PRINT_Config configs = proj.getConfig(TOOL_ESRI_PRINT_Config.class);
    if (configs != null) {
      // The endpoint is resolved for the export web map task of the configured print tool, then
      // the default provider supplies the geoprocessing REST client for it.
      ServiceLayer info = GpServiceFactory.fromPrintTool(configs, TaskType.EXPORT_WEB_MAP_TASK);
      GpServiceRest id_template_service = DefaultServiceProvider.INSTANCE.getGeoprocessingService((GpServiceEndpoint) info);
      // Formats and the default format are filled only when the request builder reports
      // availability; the rotation flag below is set either way.
      if (id_template_service.getRequestBuilder().isAvailable()) {
        List<String> outputFormats = new ArrayList<>();
        // Both the wrapper and its inner list may be null; either case leaves the list empty,
        // which triggers the service fallback.
        if (configs.getESRI_PRINT_OUTPUTFORMATS() !=null && configs.getESRI_PRINT_OUTPUTFORMATS().getESRI_PRINT_OUTPUTFORMATS()!=null) {
          for (ESRI_PRINT_OUTPUTFORMAT_Config config : configs.getESRI_PRINT_OUTPUTFORMATS().getESRI_PRINT_OUTPUTFORMATS()) {
            // Each configured entry adds the value of its print output, in config order, with
            // duplicates kept.
            outputFormats.add(config.getPrintoutput().value());
          }
        }
        // fall back to the formats offered by the print service
        if (outputFormats.isEmpty()) {
          // If the service has no parameter named Format, the Optional is empty and the dialog
          // gets no format choices.
          id_template_service .findLayerByName("Format").map(GpParameter2::getChoices).ifPresent(outputFormats::addAll);
        }
        for (String outputFormat : outputFormats) {
          Type_Gui5_Choice id_formatTemplateChoice = new Type_Gui5_Choice();
          // A format string X becomes a choice whose label and value are both X.
          id_formatTemplateChoice.setLabel(outputFormat);
          id_formatTemplateChoice.setValue(outputFormat);
          result.getFormats().add(id_formatTemplateChoice);
        }
        // The default comes from the config's own print output, whether or not it appears in the
        // format list.
        result.setDefaultFormat(configs.getPrintoutput().value());
      }

      // Whenever a config exists, the flag is set explicitly to TRUE or FALSE, so the client
      // receives a definite value.
      if (configs.isDo_Enable_Rotated()) {
        result.setIs_Rotation_Enabled(Boolean.TRUE);
      } else {
        result.setIs_Rotation_Enabled(Boolean.FALSE);
      }
    }

    // The beans are appended on every path, including when there is no config.
    result.getNamed_Beans().addAll(beans);
    return result;
  }

  /**
   *
   * @param session contains the entire context
   * @param request parameters simple
   * @return a simple json request
   */
  @Override
  public Type_Gui5_Qr execute(Gui5Page session, Type_Gui5_Qr request, List<Type_Gui5_Named_Bean> beans) {
    // No cast is made here; the request is passed on as the message template, and buildPrintSyn
    // does not read it.
    return buildPrintSyn(session, request, beans);
  }


}
