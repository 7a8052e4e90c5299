/*
 * Drives the standard print dialog in two steps. prepare copies the print page id and feature id
 * properties from the generic query into a typed print request. execute casts the query back to
 * that type and fills in the dialog options: the primary projections, the print formats with their
 * default, the rotation flag from the project's print config, and the default print projection id.
 * When the request has a feature id, the index print outline for that feature is added as a
 * coordinate string. The declared dependencies are the print templates and the snap profiles named
 * beans.
 */
package com.tormerel.gui5.print;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Choice;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Get_Toolprint_Syn;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Projection;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Toolprint_Syn;
import com.tormerel.comm.geometry.pointcoll.CoordFormat;
import com.tormerel.comm.geometry.pointcoll.ECoordStringParams;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.TOOL_PRINT_Config;
import com.tormerel.core.connectivity.elements.ClipboardItem;
import com.tormerel.core.connectivity.elements.ElementNode;
import com.tormerel.gui5.Gui5Page;
import com.tormerel.gui5.processor.QrProcessor;
import com.tormerel.gui5.namedbeans.NamedBeanId;
import com.tormerel.gui5.selection.PrintSupport;
import com.tormerel.gui5.selection.ProjectionSources;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PrintTool implements QrProcessor<Type_Gui5_Qr, Type_Gui5_Qr> {

  public static final String PRESELECT_KEY = "id_template_preselect";

  @Override
  public Set<NamedBeanId> getDependencies(Type_Gui5_Qr syncrequest) {
    // A new set holding both ids is built on each call.
    Set<NamedBeanId> dependencies = new HashSet<>();
    dependencies.add(NamedBeanId.TEMPLATES_PRINT);
    dependencies.add(NamedBeanId.PROFILES_SNAP);
    return dependencies;
  }

  /**
   *
   * @param session contains the entire context
   * @param request parameters simple
   * @return a simple json request
   */
  public Type_Gui5_Get_Toolprint_Syn buildRequest(Gui5Page session, Type_Gui5_Qr request, List<Type_Gui5_Named_Bean> beans) {
    Type_Gui5_Get_Toolprint_Syn printRequest = new Type_Gui5_Get_Toolprint_Syn();
    // The values are passed through as read, with no checks; buildPrintSyn later uses featureid to
    // decide whether to add the index geometry.
    printRequest.setPrintpage_Id(request.getPropertyValueByName("printpage_id"));
    printRequest.setFeatureid(request.getPropertyValueByName("featureid"));
    return printRequest;
  }

  public Type_Gui5_Toolprint_Syn buildPrintSyn(Gui5Page session, Type_Gui5_Get_Toolprint_Syn messageTemplate, List<Type_Gui5_Named_Bean> beans) {
    Type_Gui5_Toolprint_Syn printSyn = new Type_Gui5_Toolprint_Syn();

    // Each primary projection becomes one entry, in the order loaded, with its value and label
    // converted to text by String.valueOf and its clipboard and geographic flags copied.
    List<ClipboardItem> topics = ProjectionSources.loadPrimaryProjections();
    for (ClipboardItem topic : topics) {
      Type_Gui5_Projection proj = new Type_Gui5_Projection();
      proj.setValue(String.valueOf(topic.getValue2()));
      proj.setLabel(String.valueOf(topic.getLabel2()));
      proj.setIs_Clipboard_Xy(topic.isClipboardXy());
      proj.setIs_Geographic(topic.isGeographic());
      printSyn.getProjections().add(proj);
    }

    List<ElementNode> availableFormats = PrintSupport.getPrintFormats();
    for (ElementNode element : availableFormats) {
      Type_Gui5_Choice id_formatTemplateChoice = new Type_Gui5_Choice();
      // The label is used as returned, while the value is converted to text; one choice is added
      // for each available print format.
      id_formatTemplateChoice.setLabel(element.getLabel2());
      id_formatTemplateChoice.setValue(String.valueOf(element.getValue2()));
      printSyn.getFormats().add(id_formatTemplateChoice);
    }
    // The default is sent as the name of the default print format, not as one of the choice values
    // built above.
    printSyn.setDefaultFormat(PrintSupport.getDefaultPrintFormat().name());
    Project project = ProjectSession.getCurrent().getProject();
    TOOL_PRINT_Config configs = project.getConfig(TOOL_PRINT_Config.class);
    // A project without a TOOL_PRINT config gets rotation disabled, like the ESRI print tool,
    // which checks for null.
    if (configs != null && configs.isDo_Enable_Rotated()) {
      printSyn.setIs_Rotation_Enabled(Boolean.TRUE);
    } else {
      printSyn.setIs_Rotation_Enabled(Boolean.FALSE);
    }
    // The default projection id comes from the project's spatial reference helper and is not
    // checked against the projection list.
    printSyn.setDefaultProjectionId(project.getMapServiceContext().getSpatialReferenceHelper().getPrintDefaultId());

    // Features with a void id get no index geometry; a feature whose outline lookup returns null
    // also gets none.
    if (!Objects.isVoid(messageTemplate.getFeatureid())) {
      IPointCollPolyline polyline = PrintSupport.getIndexPrintPolyline(messageTemplate.getFeatureid());
      if (polyline != null) {
        // The outline is written with the default coordinate string parameters and the full
        // coordinate format.
        printSyn.setIndex_Geometry(polyline.toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full()));
      }
    }

    // The beans are appended last, on every path.
    printSyn.getNamed_Beans().addAll(beans);
    return printSyn;
  }

  /**
   *
   * @param session contains the entire context
   * @param request parameters simple
   * @return a simple json request
   */
  @Override
  public Type_Gui5_Qr execute(Gui5Page session, Type_Gui5_Qr request, List<Type_Gui5_Named_Bean> beans) {
    // The query must be the typed request built by prepare, or the cast throws ClassCastException.
    return buildPrintSyn(session, (Type_Gui5_Get_Toolprint_Syn) request, beans);
  }

  @Override
  public Type_Gui5_Qr prepare(Gui5Page session, Type_Gui5_Qr request, List<Type_Gui5_Named_Bean> beans) {
    return buildRequest(session, request, beans);
  }
}
