/*
 * Turns editing data into the record structures sent to the client tree. buildAnyElements makes a
 * flat list of "record" XML elements from selectable items. buildGui asks EditLayerGroups for the
 * top-level groups and nests one Record per child under a Record for each group, giving two
 * levels. buildRecord fills an EditContext node with edit-specific attributes, including the
 * pipe-joined action list from buildActions, and fills any other node with only its id, text and
 * style. Some fields depend on which GUI type GuiResolver reports.
 */
package com.tormerel.functions.impl.editing.display.client.tree.record;

import com.tormerel.comm.beans.wocomm_cs.Data_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.config.project.Editaction_List;
import com.tormerel.core.connectivity.editing.context.EditContext;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.core.connectivity.tibco.Record;
import com.tormerel.core.connectivity.tree.TreeNode;
import com.tormerel.core.gui.client.GuiClient;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.action.EditActionSupport;
import com.tormerel.functions.impl.editing.action.model.selection.SelectableItem;
import com.tormerel.functions.impl.editing.display.tree.EditLayerGroups;
import com.tormerel.gui.data.DataClients;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Helper class to create the layer tree record.
 */
public final class TreeRecordBuilder {

  private TreeRecordBuilder() {
    // VOID
  }

  /**
   * Build the layertree records for the records.
   *
   * @param items
   *          records to add.
   * @return <code>Data_Client</code> representing the layertree items.
   */
  public static Data_Client buildAnyElements(List<SelectableItem> items) {
    Data_Client dataClient = DataClients.create();

    for (SelectableItem item : items) {
      AnyElement layer = new AnyElement("record");
      layer.setAttribute("jsxid", item.getIdentifier());
      layer.setAttribute("jsxtext", item.getText());
      // Unselected items get no jsxselected attribute at all rather than "0".
      if (item.isSelected()) {
        layer.setAttribute("jsxselected", "1");
      }
      dataClient.getAnies().add(layer);
    }

    return dataClient;
  }

  /**
   * Builds the layers to display in the tree. There are two levels:
   * <ul>
   * <li>Group Layers
   * <li>Layers
   * </ul>
   *
   * @return <code>Data_GUI</code> holding the tree records
   */
  public static Data_GUI buildGui() {
    List<TreeNode> layerGroups = EditLayerGroups.getLayerGroups();
    final Data_GUI dataGui = new Data_GUI();

    // With no groups an empty Data_GUI is returned without any records.
    if (layerGroups.isEmpty()) {
      return dataGui;
    }

    for (TreeNode group : layerGroups) {
      Record recordGroup = buildRecord(group);
      // Only direct children become nested records; deeper descendants of a child are not turned
      // into records.
      for (TreeNode tc : group.getChildren()) {
        Record record = buildRecord(tc);
        recordGroup.getRecords().add(record);
      }
      dataGui.getRecords().add(recordGroup);
    }

    return dataGui;
  }

  private static Record buildRecord(TreeNode treeNode) {
    final Record record = new Record();
    // Nodes that are EditContext instances get the full edit attribute set; every other node takes
    // the else branch with only id, text and style.
    if (treeNode instanceof EditContext) {
      EditContext editContext = (EditContext) treeNode;
      record.setJsxid(editContext.getIdAsString());
      record.setJsxtext(editContext.getText());
      buildActions(editContext, record);
      record.setSyn_Dimensioning(String.valueOf(editContext.isEditable()));
      record.setSyn_Default_Action(editContext.getLayerName());
      record.setSyn_Vertex_Snap_Tolerance(String.valueOf(editContext.getSnapTolerance()));
      record.setEdit_Extcallid(editContext.getContextName());
      // The edit-layer hint is sent only to the three named GUI types, and only when
      // Objects.isVoid reports it as not void.
      if ((GuiResolver.isFlexFlash() || GuiResolver.isFlexJs() || GuiResolver.isMobile()) && !Objects.isVoid(editContext.getEditLayerHint())) {
        record.setSyn_Editlayer_Hint(editContext.getEditLayerHint());
      }
      // Snap layer and snapping-mode values are written only for the mobile GUI, with the booleans
      // sent as "true" or "false" strings.
      if (GuiResolver.isMobile()) {
        record.setSyn_Coord_Snap_Tolerance(editContext.getSnapLayerCode());
        record.setSyn_Default_Profile(editContext.getSnapLayerId());
        record.setSyn_Snap_Profiles(editContext.getSnapLayersName());
        record.setCan_Create_Attributes(String.valueOf(editContext.isPointSnapping()));
        record.setCan_Create_Geometry(String.valueOf(editContext.isLineSnapping()));
        record.setCan_Edit_Attributes(String.valueOf(editContext.isPolygonSnapping()));
        record.setCan_Edit_Geometry(String.valueOf(editContext.isVertexSnapping()));
      }
      record.setJsximg(editContext.getGeometryTypeName());
      // The repmodel is set only when present, leaving the record field unset otherwise.
      if (editContext.getRepmodelId() != null) {
        record.setSyn_Repmodel(editContext.getRepmodelId());
      }
      record.setIs_Simple(editContext.isReuseGeometry());
      // Edit layers always get an empty style, whereas other nodes carry their own style.
      record.setJsxstyle("");
    } else {
      record.setJsxid(String.valueOf(treeNode.getId()));
      record.setJsxtext(treeNode.getText());
      record.setJsxstyle(treeNode.getStyle());
    }
    
    return record;
  }

  /**
   * Converts each configured action, checks it against the fallback GUI, and logs and drops any
   * unsupported action. The remaining config names are joined with "|", so the supported actions
   * "a" and "b" give "a|b", and no supported actions give an empty string.
   */
  private static void buildActions(EditContext treeContext, Record record) {
    List<String> supportedActions = new ArrayList<>();
    // The fallback GUI is resolved once, outside the loop, and the same GUI is used for every
    // action check.
    final GuiClient fallbackGui = GuiResolver.getFallbackGui();
    for (Editaction_List editaction : treeContext.getEditActions()) {
      EditAction action = EditAction.fromConfigAction(editaction);
      if (!EditActionSupport.isSupportedIn(action, fallbackGui)) {
        EditActionSupport.logGuiRemoval(action);
        continue;
      }
      supportedActions.add(EditActionSupport.configName(action));
    }

    record.setSyn_Actions(StringUtils.join(supportedActions, "|"));
  }
}
