package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.config.project.DEFAULTS_WEBGIS_Config;
import com.tormerel.core.config.project.TOOL_IDENTIFY_LAYER_Config;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.connectivity.DialogTemplate;
import com.tormerel.core.connectivity.TibcoRenderer;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.core.connectivity.tibco.Record;
import com.tormerel.core.connectivity.tibco.Serialization_GUI;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.gui.handler.LayerPropertyHandler;
import com.tormerel.gui.queries.RecordUtil;
import com.tormerel.gui.queries.ToolStateBuilder;

/**
 * The identify tool (TOOLIDENTIFY) and its theme chooser (TOOLIDENTIFY___THEMES): the identifiable visible
 * layers, with a multi-layer entry (id -1) when there is more than one layer or some layer allows IDENTIFY,
 * and the layer of the "layerid" property preselected when it is one of them.
 */
public class LayerGui extends ComponentRequest<GET_GUICOMPONENT_Client, LayerPropertyHandler> {

  private static final long serialVersionUID = 1L;

  private static final String MULTILAYER_ID = "-1";

  @Override
  public ComponentRenderer buildComponent( final GET_GUICOMPONENT_Client argumentObj, final LayerPropertyHandler context )
  {
    // The records have at most two levels: layers, or groups holding layers.
    final Data_GUI identifyLayers = ToolStateBuilder.loadOtherFilterLayers();
    // checked before the multi-layer record is added, so "-1" never counts as a selected layer
    final String selectedId = findSelectedId( context.getLayerId( argumentObj ), identifyLayers );
    // A single layer still gets the multi-layer entry when some user query layer allows IDENTIFY.
    final boolean isMultiLayer = (RecordUtil.countRecords( identifyLayers ) > 1)
            || UserQueryLayer.hasAllowedLayerForAction( EAuthorizableAction.IDENTIFY );

    final ComponentRenderer result;
    // The themes dialog returns early, without the identify config, the product-level changes or
    // the init script.
    if (argumentObj.getSubaction().equals( Subaction_List.TOOLIDENTIFY___THEMES )) {
      result = TibcoRenderer.render( DialogTemplate.TOOL_IDENTIFY_THEMES );
      final Object_GUI identifyTheme = result.findObject( "identifytheme" );
      if (isMultiLayer) {
        // Must be added before toXML below, or the client list would lack the "-1" entry.
        addMultiLayerRecord( identifyLayers );
      }
      identifyTheme.getStrings().setJsxxml( identifyLayers.toXML() );
      if (selectedId != null) {
        identifyTheme.getStrings().setJsxvalue( selectedId );
      }
      return result;
    }

    final Project project = ProjectSession.getCurrent().getProject();
    final TOOL_IDENTIFY_LAYER_Config layerConfig = project.getConfig( TOOL_IDENTIFY_LAYER_Config.class );
    result = TibcoRenderer.render( DialogTemplate.TOOL_IDENTIFY );
    final Object_GUI identifyTheme = result.findObject( "identifytheme" );
    boolean useAllLayers = false;
    if (isMultiLayer) {
      addMultiLayerRecord( identifyLayers );
      // Use_All_Layers only has an effect when the multi-layer entry exists; otherwise "-1" would
      // not be in the list.
      if (project.getConfig( DEFAULTS_WEBGIS_Config.class ).isUse_All_Layers()) {
        identifyTheme.getStrings().setJsxvalue( MULTILAYER_ID );
        useAllLayers = true;
      }
    }
    identifyTheme.getStrings().setJsxxml( identifyLayers.toXML() );
    // The type and binding are changed only when the identify config exists and asks to filter the
    // layer collection.
    if (layerConfig != null && layerConfig.isFilter_Layercollection()) {
      identifyTheme.getStrings().setJsxtype( "1" );
      identifyTheme.getVariants().setJsxxmlbind( "1" );
    }
    // a single layer is preselected (the first one of the first group when grouped)
    if (RecordUtil.countRecords( identifyLayers ) == 1) {
      final Record first = identifyLayers.getRecords().get( 0 );
      if (RecordUtil.hasNestedRecords( identifyLayers )) {
        identifyTheme.getStrings().setJsxvalue( first.getRecords().get( 0 ).getJsxid() );
      }
      else {
        identifyTheme.getStrings().setJsxvalue( first.getJsxid() );
      }
    }
    // The basic product level hides the synonym button and its divider and shrinks the form height
    // to 40.
    if (project.getProductLevels() == Product_Level_List.WEB_OFFICE___BASIC) {
      result.findObject( "syn_button_blk" ).getStrings().setJsxdisplay( "none" );
      result.findObject( "identify_divider" ).getStrings().setJsxdisplay( "none" );
      result.findObject( "form_identify" ).getVariants().setJsxheight( "40" );
    }
    final boolean showLayerCollection = layerConfig != null && layerConfig.isShow_Layercollection();
    ((Serialization_GUI) result.getComponent()).setOnAfterDeserialize(
            "jsx3.require('tools.ToolIdentify');tools.ToolIdentify.initTool( " + useAllLayers + ", " + showLayerCollection + " );" );
    // the requested layer overrides the default or multi-layer preselection
    if (selectedId != null) {
      identifyTheme.getStrings().setJsxvalue( selectedId );
    }
    return result;
  }

  private static void addMultiLayerRecord( final Data_GUI layers )
  {
    final Record record = new Record();
    record.setJsxid( MULTILAYER_ID );
    record.setJsxtext( "{TOOLIDENTIFY.MULTILAYER}" );
    // Inserted at index 0, so the multi-layer entry is always first in the list.
    layers.getRecords().add( 0, record );
  }

  /**
   * @return the requested layer id when it is a layer or group of the given records (two levels), else null
   */
  private static String findSelectedId( final String layerId, final Data_GUI layers )
  {
    if (layerId == null) {
      return null;
    }
    // Only two levels are searched; a layer nested deeper is not found and gives null.
    for (final Object next : layers.getRecords()) {
      final Record group = (Record) next;
      if (layerId.equals( group.getJsxid() )) {
        return layerId;
      }
      for (final Object child : group.getRecords()) {
        if (layerId.equals( ((Record) child).getJsxid() )) {
          return layerId;
        }
      }
    }
    return null;
  }
}
