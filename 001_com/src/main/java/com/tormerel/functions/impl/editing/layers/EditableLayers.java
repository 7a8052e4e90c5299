/*
 * Builds the list of edit layers offered to the current user, as element nodes. The candidates are
 * the EditLayer objects the user may DISPLAY, minus those whose config is disabled or whose
 * editability is off. Without layer categories each layer becomes its own EditContext. With
 * categories, layers are placed under one group node per category, in the order the project's
 * category config lists them, and the catch-all "otherlayers" group comes last.
 */
package com.tormerel.functions.impl.editing.layers;

import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYER_CATEGORIES_Config;
import com.tormerel.core.config.project.LAYER_CATEGORY_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.connectivity.editing.EditContext;
import com.tormerel.core.connectivity.elements.ElementNode;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.TextIdentifier;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.layers.grouping.LayerCategoryUtils;
import com.tormerel.gui.queries.RecordUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditableLayers {

  private EditableLayers() {
  }

  public static List<ElementNode> getEditableLayers() {
    List<EditLayer<? extends ServiceType>> allowedLayers = loadAllowedLayers();
    if (!LayerCategoryUtils.hasLayerCategories()) {
      return wrapLayers(allowedLayers);
    }
    return groupByCategory(allowedLayers, LayerCategoryUtils.getUngroupedCategoryName(),
        ProjectSession.getCurrent().getProject());
  }

  /**
   * Finds each layer's category through its layer-id mapping and the matching project layer
   * config, which supplies the category id and resolved alias.
   */
  public static List<ElementNode> groupByCategory(List<EditLayer<? extends ServiceType>> allowedLayers,
      String ungroupedCategoryName, Project currentProject) {
    List<ElementNode> editlayers = new ArrayList<>();
    Map<String, ElementNode> groups = new HashMap<>();
    // The list is iterated as raw objects and cast, so every element must be an EditLayer with an
    // EDITLAYER_Config.
    for (Object allowedLayer1 : allowedLayers) {
      EditLayer allowedLayer = (EditLayer) allowedLayer1;
      EDITLAYER_Config config = (EDITLAYER_Config) allowedLayer.getConfig();
      TextIdentifier reference = findAgsLayer(config);
      LAYER_Config matchingLayer = currentProject.findLayerConfig(reference);
      String categoryId = null;
      String categoryName = null;
      if (matchingLayer != null) {
        LAYER_CATEGORY_Config category = (LAYER_CATEGORY_Config) matchingLayer.getRef_Layer_Category();
        if (category != null) {
          categoryId = category.getIdentifier();
          categoryName = TextUtil2.resolve(category.getLayer_Category_Alias());
        }
      }
      // A layer with no matching project layer, or whose layer has no category, goes into the
      // "otherlayers" group under the given ungrouped name.
      if (categoryId == null) {
        categoryId = "otherlayers";
        categoryName = ungroupedCategoryName;
      }

      // A failed name evaluation is only logged, and the layer is still added with a null group or
      // display name.
      String groupName = null;
      try {
        groupName = LayerCategoryUtils.wrapCategoryName(categoryName);
      } catch (UncheckedException e) {
        Logs.CONFIG.warn("Couldn't evaluate Category Name", e);
      }

      String groupingName = null;
      try {
        groupingName = LayerCategoryUtils.prefixLayerName(allowedLayer.getDisplayName());
      } catch (UncheckedException e) {
        Logs.CONFIG.warn("Couldn't evaluate Display Name", e);
      }

      // The groups map is keyed by category id, and the returned group node receives the layer as
      // a child.
      ElementNode group = RecordUtil.getOrCreateConnection(groups, categoryId, groupName,
          LayerCategoryUtils.getCategoryPlaceholder());
      EditContext nodeEdit = new EditContext(allowedLayer, groupingName);
      group.addChild(nodeEdit);
    }

    // Only groups whose id appears in the category config are emitted, in that config's order. A
    // category missing from that config, or a null config, leaves its group out of the result.
    LAYER_CATEGORIES_Config groupsConfig = currentProject.getConfig(LAYER_CATEGORIES_Config.class);
    if (groupsConfig != null) {
      for (LAYER_CATEGORY_Config customGroup : groupsConfig.getLAYER_CATEGORIES()) {
        ElementNode group = groups.get(customGroup.getIdentifier());
        if (group != null) {
          editlayers.add(group);
        }
      }
    }
    // For other and ungrouped Layers
    if (groups.get("otherlayers") != null) {
      editlayers.add(groups.get("otherlayers"));
    }
    return editlayers;
  }

  /**
   * Casts the config's layer-id mapping reference and builds a text identifier from its id.
   */
  private static TextIdentifier findAgsLayer(EDITLAYER_Config config) {
    return IdentifierFactory.ofObject(
        ((LAYERID_MAPPING_Config) config.getRef_Layerid_Mapping()).getId_Layerid_Mapping());
  }

  private static List<ElementNode> wrapLayers(List<EditLayer<? extends ServiceType>> layers) {
    List<ElementNode> connections = new ArrayList<>();

    for (EditLayer<? extends ServiceType> layer : layers) {
      EditContext connection = new EditContext(layer);
      connections.add(connection);
    }

    return connections;
  }

  private static List<EditLayer<? extends ServiceType>> loadAllowedLayers() {
    List<EditLayer<? extends ServiceType>> allowed = new ArrayList<>();

    for (EditLayer<? extends ServiceType> layer : SessionUserResolver.getCurrentUserOrThrow()
        .getAllowed(EditLayer.class, EAuthorizableAction.DISPLAY)) {
      EDITLAYER_Config config = layer.getConfig();
      // A disabled config excludes the layer before its editability is checked.
      if (config.isDisabled()) {
        continue;
      }

      if (layer.getEditability().isEditable()) {
        allowed.add(layer);
      }
    }

    return allowed;
  }

}
