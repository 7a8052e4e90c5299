/*
 * Builds the Connectivity definition for the map overlay tool: it loads the overlay layers for the
 * current GUI context, preselects the first one and serializes them into the "overlay_repmodels"
 * element. The tool's size and transparency from project configuration reach the client through an
 * after-deserialize script.
 */
package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.config.project.TOOL_MAPOVERLAY_Config;
import com.tormerel.core.connectivity.ComponentFactory;
import com.tormerel.core.connectivity.ComponentType;
import com.tormerel.core.connectivity.Connectivity;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.core.connectivity.tibco.Serialization_GUI;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.gui.loader.GuiLayerLoader;
import com.tormerel.gui.source.OverlaySource;
import com.tormerel.gui.util.LayerRecordUtil;
import com.tormerel.gui5.context.GuiContext;

public class MapOverlayComponent extends AbstractGuiComponent<GET_GUICOMPONENT_Client, OverlaySource> {

   @Override
   public Connectivity buildComponent(final GET_GUICOMPONENT_Client component,
         final OverlaySource source) {
      TOOL_MAPOVERLAY_Config toolMapOverlayConfig =
            AuthorizationContext.getInstance().getProject()
            .getConfig(TOOL_MAPOVERLAY_Config.class);
      // A missing configuration does not stop the build; a newly created object takes its place,
      // and getSize and getTransparency below are read from it.
      if (toolMapOverlayConfig == null) {
    	  Logs.CONFIG.warn("toolMapOverlay not retirevable from project, creating default TOOL_MAPOVERLAY_Config object");
    	  toolMapOverlayConfig = new TOOL_MAPOVERLAY_Config();
      }

      Data_GUI overlays = GuiLayerLoader.loadOverlays(GuiContext
            .getCurrent());
      final Connectivity conn = ComponentFactory
            .create(ComponentType.TOOL_MAPOVERLAY);
      // Stays empty when there are no overlays, leaving the element with an empty selected value.
      String recModel = "";
      if (!overlays.getRecords().isEmpty()) {
         // With groups, the first child of the first group is chosen; otherwise the first
         // top-level record is.
         if (LayerRecordUtil.hasGroups(overlays)) {
            recModel = overlays.getRecords().get(0).getRecords().get(0).getJsxid();
         }
         else {
            recModel = overlays.getRecords().get(0).getJsxid();
         }
      }

      final Object_GUI repModels = conn.getObject("overlay_repmodels");
      repModels.getStrings().setJsxvalue(recModel);
      repModels.getStrings().setJsxxml(overlays.toXML());

      // E.g. size 200 and transparency 50 give "tools.ToolMapOverlay.initTool( 200, 50 )".
      String onAfterDeserialize = "tools.ToolMapOverlay.initTool( "
            + toolMapOverlayConfig.getSize().intValue() + ", "
            + toolMapOverlayConfig.getTransparency().intValue() + " )";

      ((Serialization_GUI) conn.getSerialization())
            .setOnAfterDeserialize(onAfterDeserialize);

      return conn;
   }
}
