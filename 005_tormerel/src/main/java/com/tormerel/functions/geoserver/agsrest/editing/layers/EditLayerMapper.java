/*
 * Converts an ArcGIS feature-service editing table configuration into a generic edit layer
 * configuration. toEditLayer is the only entry point: it creates a fresh EDITLAYER_Config, fixes
 * its edit type to attributes and fills the rest through private copy helpers for row id, alias,
 * edit actions and input fields. Edit actions are rebuilt one by one, whereas the input field list
 * object itself is handed over to the new layer.
 */
package com.tormerel.functions.geoserver.agsrest.editing.layers;

import com.tormerel.core.config.project.EDITACTIONS_Config;
import com.tormerel.core.config.project.EDITACTIONS_TABLE_ARCGIS_Config;
import com.tormerel.core.config.project.EDITACTION_Config;
import com.tormerel.core.config.project.EDITACTION_TABLE_ARCGIS_Config;
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.config.project.Editaction_List;
import com.tormerel.core.config.project.Editlayernamealias_Config;
import com.tormerel.core.config.project.Edittype_List;
import com.tormerel.core.config.project.INPUTFIELDLIST_Config;
import com.tormerel.core.config.project.TABLE_ARCGIS_FEATURESERVICE_EDITING_Config;

import org.apache.commons.lang3.RandomUtils;

/**
 * <p>Utility to transform from {@link TABLE_ARCGIS_FEATURESERVICE_EDITING_Config} to {@link EDITLAYER_Config}</p>
 */
class EditLayerMapper {

  private EditLayerMapper() {}

  /**
   * The source must not be null, since copyRowId reads from it before any null check. The feature
   * layer id mapping reference is shared with the source rather than duplicated.
   */
  static EDITLAYER_Config toEditLayer(final TABLE_ARCGIS_FEATURESERVICE_EDITING_Config layerAgsRest) {
    final EDITLAYER_Config editLayer = new EDITLAYER_Config();
    copyRowId(layerAgsRest, editLayer);
    copyTableAlias(layerAgsRest, editLayer);

    editLayer.setEdit_Type(Edittype_List.ATTRIBUTES);
    // copy edit actions
    copyEditActions(layerAgsRest, editLayer);
    editLayer.setRef_Feature_Layerid_Mapping(layerAgsRest.getRef_Feature_Layerid_Mapping());
    // copy input fields
    copyInputFieldList(layerAgsRest, editLayer);

    return editLayer;
  }

  private static void copyRowId(final TABLE_ARCGIS_FEATURESERVICE_EDITING_Config layerAgsRest,
      final EDITLAYER_Config editLayer) {
    // Without a stored row id, each call draws a new random long, so mapping the same config twice
    // almost surely gives different row ids and EditLayerRowIds.sameRowId will not match them.
    if (layerAgsRest.getRowID() == null) {
      // no rowId yet: use a random number
      editLayer.setRowID(RandomUtils.nextLong());
    } else {
      editLayer.setRowID(layerAgsRest.getRowID());
    }
  }

  private static void copyTableAlias(final TABLE_ARCGIS_FEATURESERVICE_EDITING_Config layerAgsRest,
      final EDITLAYER_Config editLayer) {
    // With no table name, the layer gets no alias object at all rather than an empty one.
    if (layerAgsRest.getTable_Name() == null) {
      return;
    }
    final Editlayernamealias_Config editlayernamealias = new Editlayernamealias_Config();
    // The resource entries go into a new alias container's list; the entries are the same objects
    // as in the source.
    editlayernamealias.getRESOURCES().addAll(layerAgsRest.getTable_Name().getRESOURCES());
    editLayer.setEditlayernamealias(editlayernamealias);
  }

  private static void copyEditActions(final TABLE_ARCGIS_FEATURESERVICE_EDITING_Config layerAgsRest,
      final EDITLAYER_Config editLayer) {
    final EDITACTIONS_Config editActions = buildEditActions(layerAgsRest);
    editLayer.setEDITACTIONS(editActions);
  }

  private static void copyInputFieldList(final TABLE_ARCGIS_FEATURESERVICE_EDITING_Config layerAgsRest,
      final EDITLAYER_Config editLayer) {
    final INPUTFIELDLIST_Config inputFieldList = layerAgsRest.getINPUTFIELDLIST();
    if (inputFieldList != null) {
      // The same list instance is reparented to the new layer before it is attached, so after
      // mapping it belongs to the edit layer; a null list is passed on as null.
      inputFieldList.changeParent(editLayer);
    }
    editLayer.setINPUTFIELDLIST(inputFieldList);
  }

  private static EDITACTIONS_Config buildEditActions(final TABLE_ARCGIS_FEATURESERVICE_EDITING_Config layerAgsRest) {
    if (layerAgsRest == null) {
      return null;
    }
    final EDITACTIONS_TABLE_ARCGIS_Config editActions_arcgis = layerAgsRest.getEDITACTIONS_TABLE_ARCGIS();
    // A missing ArcGIS action block yields null, not an empty container, so the edit layer then
    // has no EDITACTIONS object.
    if (editActions_arcgis == null) {
      return null;
    }
    // map to EDITACTIONS_Config
    final EDITACTIONS_Config editActions = new EDITACTIONS_Config();
    // The source order is kept, with one EDITACTION_Config per source entry.
    for (final EDITACTION_TABLE_ARCGIS_Config editAction_arcgis : editActions_arcgis.getEDITACTION_TABLE_ARCGISES()) {
      final EDITACTION_Config action = buildEditAction(editAction_arcgis);
      editActions.getEDITACTIONS().add(action);
    }

    return editActions;
  }

  private static EDITACTION_Config buildEditAction(final EDITACTION_TABLE_ARCGIS_Config editAction_arcgis) {
    final EDITACTION_Config editAction = new EDITACTION_Config();
    // Enums are matched by constant name; a source name with no Editaction_List constant of the
    // same name makes valueOf throw IllegalArgumentException, which aborts the whole mapping.
    editAction.setAction_Name(Editaction_List.valueOf(editAction_arcgis.getAction_Name().name()));
    return editAction;
  }
}
