/*
 * Builds one of two selection dialogs, depending on the request's subaction. For the themes
 * subaction it renders the theme-only template, fills the selection-theme box from the filter
 * layers and sends snap themes. Otherwise it renders the full select tool and offers one selection
 * type for each permitted tool function. There it also presets the buffer and radius from the line
 * and periphery configs, fills and preselects the theme box, switches that box to bound XML when
 * any selection type filters by layer collection, and sends snap profiles. The four Filtered
 * helpers read the per-type configs and treat a missing config as not filtered.
 */
package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.config.project.DEFAULTS_WEBGIS_Config;
import com.tormerel.core.config.project.TOOL_SELECT_LINE_Config;
import com.tormerel.core.config.project.TOOL_SELECT_PERIPHERY_Config;
import com.tormerel.core.config.project.TOOL_SELECT_POLYGON_Config;
import com.tormerel.core.config.project.TOOL_SELECT_RECTANGLE_Config;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.core.connectivity.tibco.Record;
import com.tormerel.core.connectivity.tibco.Serialization_GUI;
import com.tormerel.functions.distance.DisplayDistance;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.gui.handler.DynamicGuiPropertyHandler;
import com.tormerel.gui.queries.RecordUtil;
import com.tormerel.gui.queries.SnapSupport;
import com.tormerel.gui.queries.ToolStateBuilder;

/**
 * initializes the Javascript-Tool.
 * 
 * 
 */
public class SelectToolComponent extends
        ComponentRequest<GET_GUICOMPONENT_Client, DynamicGuiPropertyHandler> {	
  private static final long serialVersionUID = -5649230242469787274L;

  @Override
  public ComponentRenderer buildComponent( final GET_GUICOMPONENT_Client argumentObj,
          final DynamicGuiPropertyHandler context )
  {
    final ProjectSession session = ProjectSession.getCurrent();
    final Project project = session.getProject();
    final MapServiceContext mapService = project.getMapServiceContext();
    final boolean isMultiTheme = UserQueryLayer
            .hasAllowedLayerForAction( EAuthorizableAction.IDENTIFY );
    final boolean isFilterableLine = isLineFiltered();
    final boolean isFilterablePeriphery = isPeripheryFiltered();
    final boolean isFilterablePolygon = isPolygonFiltered();
    final boolean isFilterableRectangle = isRectangleFiltered();
    // Is 0 when none of the four selection types filters by layer collection and 1 when at least
    // one does; only the non-zero case changes the theme box below.
    final int filterMode = ((!isFilterableRectangle) && (!isFilterableLine) && (!isFilterablePolygon) && (!isFilterablePeriphery))
            ? 0 : 1;
    ComponentRenderer result;
    // Every subaction except TOOLSELECT___THEMES gets the full select dialog.
    if (argumentObj.getSubaction().equals( Subaction_List.TOOLSELECT___THEMES )) {
      result = TibcoRenderer.render( DialogTemplate.TOOL_SELECT_THEMES );
      final Object_GUI selectionThemeInput = result
              .findObject( "selectiontheme" );
      final Data_GUI filterTable = ToolStateBuilder.loadFilterLayers();
      // When there is more than one filter layer, or when UserQueryLayer reports a layer allowed
      // for identify, an entry with id -1 and the multilayer text is placed first.
      if ((RecordUtil.countRecords( filterTable ) > 1) || isMultiTheme) {
        final Record record = new Record();
        record.setJsxid( "-1" );
        record.setJsxtext( "{TOOLSELECT.MULTILAYER}" );
        filterTable.getRecords().add( 0, record );
      }
      selectionThemeInput.getStrings().setJsxxml( filterTable.toXML() );
      SnapSupport.sendSnapThemes( result );
    }
    else {
      result = TibcoRenderer.render( DialogTemplate.TOOL_SELECT );
      // The script first loads the tool class and later gets an initTool call appended, so the two
      // flags set below must be final before that append.
      String onAfterDeserialize = "jsx3.require('tools.ToolSelect');";
      final String jsxpname = "selecttype";
      final String jsxid = "selectradius";
      final String jsxpname2 = "selectbuffer";
      boolean hasBufferConfig = false;
      boolean useAllLayers = false;
      final Object_GUI typeInput = result.findObject( jsxpname );
      // Type records use fixed ids: 1 box, 2 line, 3 area, 4 circle. A type is listed only when
      // its tool function is permitted for the session.
      String options = "<data jsxid=\"jsxroot\">";
      if (session.isFunctionalityPermitted( (IFunctionality) TOOL.SELECT_RECTANGLE )) {
        options += "<record jsxid=\"1\" jsxtext=\"{TOOLSELECT.TYPE.BOX}\"/>";
      }
      if (session.isFunctionalityPermitted( (IFunctionality) TOOL.SELECT_LINE )) {
        final TOOL_SELECT_LINE_Config lineConfig = project
                .getConfig( TOOL_SELECT_LINE_Config.class );
        // The line buffer distance is prefilled only when a buffer is configured and the map
        // service has a vector service; hasBufferConfig records this for initTool.
        if ((lineConfig != null) && (lineConfig.getBUFFER_SELECT_LINE() != null) && (mapService.getVectorService() != null)) {
          final DisplayDistance d = DisplayDistance
                  .of( lineConfig.getBUFFER_SELECT_LINE().getBufferdistance() );
          result.findObject( jsxpname2 ).getStrings()
                  .setJsxvalue( d.format() );
          hasBufferConfig = true;
        }
        options += "<record jsxid=\"2\" jsxtext=\"{TOOLSELECT.TYPE.LINE}\"/>";
      }
      if (session.isFunctionalityPermitted( (IFunctionality) TOOL.SELECT_POLYGON )) {
        options += "<record jsxid=\"3\" jsxtext=\"{TOOLSELECT.TYPE.AREA}\"/>";
      }
      if (session.isFunctionalityPermitted( (IFunctionality) TOOL.SELECT_PERIPHERY )) {
        options += "<record jsxid=\"4\" jsxtext=\"{TOOLSELECT.TYPE.CIRCLE}\"/>";
        final TOOL_SELECT_PERIPHERY_Config peripheryConfig = project
                .getConfig( TOOL_SELECT_PERIPHERY_Config.class );
        if (peripheryConfig != null) {
          result.findObject( jsxid )
                  .getStrings()
                  .setJsxvalue(
                          DisplayDistance.of(
                                  peripheryConfig
                                          .getSelectdistance() ).format() );
        }
      }
      options += "</data>";
      typeInput.getStrings().setJsxxml( options );
      final Object_GUI selectionThemeInput = result
              .findObject( "selectiontheme" );
      final Data_GUI filterTable = ToolStateBuilder.loadFilterLayers();
      if ((RecordUtil.countRecords( filterTable ) > 1) || isMultiTheme) {
        final Record record = new Record();
        record.setJsxid( "-1" );
        record.setJsxtext( "{TOOLSELECT.MULTILAYER}" );
        filterTable.getRecords().add( 0, record );
        // When the project default says to use all layers, the record at index 0 is preselected;
        // that record is the -1 multilayer entry just inserted.
        if (ProjectSession
                .getCurrent().getProject().getConfig( DEFAULTS_WEBGIS_Config.class )
                .isUse_All_Layers()) {
          final Record allLayers = filterTable.getRecords()
                  .get( 0 );
          selectionThemeInput.getStrings()
                  .setJsxvalue( allLayers.getJsxid() );
          useAllLayers = true;
        }
      }
      selectionThemeInput.getStrings().setJsxxml( filterTable.toXML() );
      // When filtering applies, the theme box gets jsxtype 1 and has XML binding switched on.
      if (filterMode != 0) {
        selectionThemeInput.getStrings().setJsxtype( "1" );
        selectionThemeInput.getVariants().setJsxxmlbind( "1" );
      }
      // With exactly one record the box is preselected: if that record has nested records, the id
      // of its first child is used, otherwise its own id.
      if (RecordUtil.countRecords( filterTable ) == 1) {
        if (RecordUtil.hasNestedRecords( filterTable )) {
          selectionThemeInput
                  .getStrings().setJsxvalue(
                          filterTable.getRecords().get( 0 )
                                  .getRecords().get( 0 ).getJsxid() );
        }
        else {
          selectionThemeInput.getStrings()
                  .setJsxvalue( filterTable.getRecords()
                          .get( 0 ).getJsxid() );
        }
      }
      // At the basic product level the select menu is hidden.
      if (project.getProductLevels() == Product_Level_List.WEB_OFFICE___BASIC) {
        result.findObject( "menu_select" ).getStrings().setJsxdisplay( "none" );
      }
      SnapSupport.sendSnapProfiles( result );
      // Example: with all layers in use and no buffer config, the script becomes
      // jsx3.require('tools.ToolSelect');tools.ToolSelect.initTool( true, false );.
      onAfterDeserialize += "tools.ToolSelect.initTool( " + useAllLayers + ", " + hasBufferConfig + " );";
      ((Serialization_GUI) result.getComponent())
              .setOnAfterDeserialize( onAfterDeserialize );
    }
    return result;
  }

  /**
   * Each Filtered helper returns the filter-layer-collection flag of its tool config, or false
   * when the project has no such config.
   */
  private static boolean isRectangleFiltered()
  {
    final TOOL_SELECT_RECTANGLE_Config config = ProjectSession
            .getCurrent().getProject().getConfig( TOOL_SELECT_RECTANGLE_Config.class );
    if (config == null) {
      return false;
    }
    return config.isFilter_Layercollection();
  }

  private static boolean isPolygonFiltered()
  {
    final TOOL_SELECT_POLYGON_Config config = ProjectSession
            .getCurrent().getProject().getConfig( TOOL_SELECT_POLYGON_Config.class );
    if (config == null) {
      return false;
    }
    return config.isFilter_Layercollection();
  }

  private static boolean isPeripheryFiltered()
  {
    final TOOL_SELECT_PERIPHERY_Config config = ProjectSession
            .getCurrent().getProject().getConfig( TOOL_SELECT_PERIPHERY_Config.class );
    if (config == null) {
      return false;
    }
    return config.isFilter_Layercollection();
  }

  private static boolean isLineFiltered()
  {
    final TOOL_SELECT_LINE_Config config = ProjectSession
            .getCurrent().getProject().getConfig( TOOL_SELECT_LINE_Config.class );
    if (config == null) {
      return false;
    }
    return config.isFilter_Layercollection();
  }
}
