/*
 * Builds the Connectivity definition for the map tip menu and fills its "ToolMaptip_menu" element
 * with an XML tree of the display layers. When the tree holds more than one layer, a "-1"
 * multilayer entry is prepended, with fetch and remove timeouts and a scale range derived from the
 * usable layers. The first record is then marked selected, and the tree is serialized into the
 * element only after both steps, so the XML includes them.
 */
package com.tormerel.gui;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.connectivity.ComponentFactory;
import com.tormerel.core.connectivity.ComponentType;
import com.tormerel.core.connectivity.Connectivity;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.core.connectivity.tibco.Record;
import com.tormerel.functions.data.layer.LayerListProvider;
import com.tormerel.functions.data.layer.user.UserLayer;
import com.tormerel.functions.impl.LayerTimeouts;
import com.tormerel.gui.source.OverlaySource;
import com.tormerel.gui.util.DataGui;
import com.tormerel.gui.util.LayerRecordUtil;

import java.util.List;

public class MapTipMenuComponent extends AbstractGuiComponent<GET_GUICOMPONENT_Client, OverlaySource> {

   @SuppressWarnings("boxing")
   @Override
   public Connectivity buildComponent(final GET_GUICOMPONENT_Client component,
         final OverlaySource source) {
      final Connectivity conn = ComponentFactory.create(ComponentType.MAPTIPMENU);
      final Object_GUI maptipMenu = conn.getObject("ToolMaptip_menu");
      // This list builds the menu tree, while the separate usable-layer list below only feeds the
      // multilayer record's timing and scale values.
      List displayLayers = LayerListProvider.getDisplayLayers();
      List<UserLayer> usableLayers = new LayerListProvider().getUsableLayers();

      final Data_GUI displayLayerTree = DataGui.buildLayerTree(AuthorizationContext.getInstance(),
            displayLayers);

      addMultilayerRecord(usableLayers, displayLayerTree);
      selectFirstRecord(displayLayerTree);

      maptipMenu.getStrings().setJsxxml(displayLayerTree.toXML());
      return conn;
   }

   private static void addMultilayerRecord(List<UserLayer> usableLayers, final Data_GUI displayLayerTree) {
      // A single layer gets no multilayer entry.
      if (LayerRecordUtil.countLayers(displayLayerTree) > 1) {
         // add multiselect option
         displayLayerTree.getRecords().get(0).setJsxdivider("1");
         displayLayerTree.getRecords().add(0, createMultilayerRecord(usableLayers));
      }
   }

   private static Record createMultilayerRecord(List<UserLayer> usableLayers) {
      final Record record = new Record();
      record.setJsxid("-1");
      record.setJsxtext("{TOOLMAPTIP.MULTILAYER}");
      // Each numeric value is stored as its String.valueOf text and is computed over the usable
      // layers rather than the displayed ones.
      record.setFetch_Timeout(String.valueOf(LayerTimeouts.getFetchTimeout(usableLayers)));
      record.setRemove_Timeout(String.valueOf(LayerTimeouts.getRemoveTimeout(usableLayers)));
      record.setSyn_Min_Scale(String.valueOf(LayerTimeouts.getMinScale(usableLayers)));
      record.setSyn_Max_Scale(String.valueOf(LayerTimeouts.getMaxScale(usableLayers)));
      record.setJsxgroupname("maptiplayer");
      return record;
   }

   /**
    * Runs after addMultilayerRecord, so in the ungrouped case with several layers, the "-1"
    * multilayer record at index 0 is the one marked selected.
    */
   private static void selectFirstRecord(final Data_GUI displayLayerTree) {
      // preselect the first layer
      if (!displayLayerTree.getRecords().isEmpty()) {
         // With groups, the first child of the first top-level record is selected; an empty tree
         // leaves nothing selected.
         if (LayerRecordUtil.hasGroups(displayLayerTree)) {
            displayLayerTree.getRecords().get(0).getRecords().get(0)
                  .setJsxselected("1");
         }
         else {
            displayLayerTree.getRecords().get(0).setJsxselected("1");
         }
      }
   }
}
