/*
 * Builds the top-level tree nodes for edit layers the current user may display. getLayerGroups
 * first keeps only authorized layers that are enabled and editable. It then either wraps each
 * layer directly as an EditContext node or, when layer categories exist, groups the layers under
 * category nodes. Grouping resolves each layer's config through its id mapping and uses that
 * config's category, or a fixed "otherlayers" fallback. Categories are ordered by the project's
 * category list, with the fallback last.
 */
package com.tormerel.functions.impl.editing.display.tree;

import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYER_CATEGORIES_Config;
import com.tormerel.core.config.project.LAYER_CATEGORY_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.connectivity.editing.context.EditContext;
import com.tormerel.core.connectivity.tree.TreeNode;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.text.CaptionTextUtil;
import com.tormerel.functions.data.layer.LayerCategoryUtils;
import com.tormerel.functions.geoserver.agsrest.layer.LayerMappingResolver;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.TextIdentifier;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.editing.data.layer.EditLayer;
import com.tormerel.gui.tree.CategoryNodes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Utility class for editing layer related tasks.
 */
public class EditLayerGroups {

  private EditLayerGroups() {
    // VOID
  }

  /**
   * Retrieves a list of top level layer or layer-category {@link TreeNode}s (represented by a {@link EditContext}).
   *
   * @return top level layers or layer-category
   */
  public static List<TreeNode> getLayerGroups() {
    List<EditLayer<? extends ServiceMarker>> layers = getAuthorizedLayers();
    List<TreeNode> layerGroups;

    // The project is taken from the group project session only in the category branch.
    if (LayerCategoryUtils.hasLayerCategories()) {
      layerGroups = groupLayers(layers, LayerCategoryUtils.getUngroupedCategoryName(), GroupProjectSession.requireGroupProject().getProject());
    } else {
      layerGroups = wrapLayers(layers);
    }

    return layerGroups;
  }

  /**
   * Category nodes are created on first use per category id in categoryMapping, so each category
   * appears once and gathers its layers in input order.
   */
  static List<TreeNode> groupLayers(List<EditLayer<? extends ServiceMarker>> editLayers, String ungroupedCategoryName, Project project) {
    List<TreeNode> groupedLayers = new ArrayList<>();
    Map<String, TreeNode> categoryMapping = new HashMap<>();
    for (EditLayer<? extends ServiceMarker> editLayer : editLayers) {
      TextIdentifier layerId = resolveLayerId((EDITLAYER_Config) editLayer.getConfig());
      LAYER_Config layerConfig = project.getLayerManager().getLayerConfigs().findLayerConfig(layerId);
      String categoryId = null;
      String categoryName = null;
      // A layer with no layer config or no category falls into "otherlayers" under the ungrouped
      // name; for example, two layers in "roads" and one without a category give a roads node with
      // two children and an otherlayers node with one.
      if (layerConfig != null) {
        LAYER_CATEGORY_Config cat = (LAYER_CATEGORY_Config) layerConfig.getRef_Layer_Category();
        if (cat != null) {
          categoryId = cat.getIdentifier();
          categoryName = CaptionTextUtil.toText(cat.getLayer_Category_Alias());
        }
      }
      if (categoryId == null) {
        categoryId = "otherlayers";
        categoryName = ungroupedCategoryName;
      }
      final TreeNode category = CategoryNodes.getOrCreate(categoryMapping, categoryId, evaluateCategoryName(categoryName), LayerCategoryUtils.getSelectCategoryPlaceholder());
      // The layer node's display name comes from evaluateDisplayName, so it may be null when
      // prefixing fails.
      category.addChild(new EditContext(editLayer, evaluateDisplayName(editLayer)));
    }
    // Output order follows the project's category list, and only categories listed there are
    // returned from this loop; with no category parameter only the fallback node can be returned.
    LAYER_CATEGORIES_Config cats = project.getParameter(LAYER_CATEGORIES_Config.class);
    if (cats != null) {
      for (LAYER_CATEGORY_Config cat : cats.getLAYER_CATEGORIES()) {
        TreeNode category = categoryMapping.get(cat.getIdentifier());
        if (category != null) {
          groupedLayers.add(category);
        }
      }

    }
    // The fallback category is appended after all configured categories.
    if (categoryMapping.get("otherlayers") != null) {
      groupedLayers.add(categoryMapping.get("otherlayers"));
    }

    return groupedLayers;
  }

  /**
   * A failure while wrapping the name is logged as a config warning and yields a null name instead
   * of aborting the tree.
   */
  private static String evaluateCategoryName(String categoryName) {
    try {
      return LayerCategoryUtils.wrapCategoryName(categoryName);
    } catch (UncheckedException e) {
      Logs.CONFIG.warn("Couldn't evaluate Category Name", e);
      return null;
    }
  }

  /**
   * As with category names, a failure is logged and gives a null title, and the layer still gets
   * its node.
   */
  private static String evaluateDisplayName(EditLayer<? extends ServiceMarker> editLayer) {
    try {
      return LayerCategoryUtils.withLayerPrefix(editLayer.getTitle());
    } catch (UncheckedException e) {
      Logs.CONFIG.warn("Couldn't evaluate Display Name", e);
      return null;
    }
  }

  private static TextIdentifier resolveLayerId(EDITLAYER_Config editLayerConfig) {
    return LayerMappingResolver.resolve((LAYERID_MAPPING_Config) editLayerConfig.getRef_Layerid_Mapping());
  }

  /**
   * Without categories each layer becomes a top-level node titled with its raw title, without the
   * layer prefix used in grouped mode.
   */
  private static List<TreeNode> wrapLayers(List<EditLayer<? extends ServiceMarker>> layers) {
    return layers.stream().map(l -> new EditContext(l, l.getTitle())).collect(Collectors.toList());
  }

  private static List<EditLayer<? extends ServiceMarker>> getAuthorizedLayers() {
    final List<EditLayer<? extends ServiceMarker>> layers = new ArrayList<>();
    for (EditLayer<? extends ServiceMarker> layer : SessionUserResolver.getCurrentUserOrThrow().getAuthorizedObjects(EditLayer.class, EAuthorizableAction.DISPLAY)) {
      // Display authorization alone is not enough: the layer config must not be disabled and the
      // layer's editability must be allowed.
      if (!((EDITLAYER_Config) layer.getConfig()).isDisabled() && layer.getEditability().isAllowed()) {
        layers.add(layer);
      }
    }
    return layers;
  }

}
