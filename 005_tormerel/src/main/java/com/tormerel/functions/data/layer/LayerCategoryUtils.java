/*
 * Reads the current group project's layer-category config and derives values from it: the prefix
 * put before layer names, the prefix and suffix wrapped around category names, and whether any
 * categories are defined at all. When no config is set, an empty config is used in its place.
 * Every getter fetches the config again through requireGroupProject, so results always reflect the
 * session's current project. The class also supplies the localized name of the ungrouped category
 * and fixed keys shared by the list builders.
 */
package com.tormerel.functions.data.layer;

import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.LAYER_CATEGORIES_Config;
import com.tormerel.core.util.i18n.Locales;
import com.tormerel.core.util.i18n.Messages;

/**
 * Util class to handle certain operations on layer categories. Delivers category names
 * and whether categories are defined in config.
 */
public class LayerCategoryUtils {

  /**
   * Group id for layers without a group; the builders append this category after all configured
   * ones.
   */
  public static final String OTHER_LAYERS_KEY = "otherlayers";

  private final static String UNGROUPED_CATEGORY_KEY = "LAYERS.CATEGORY.UNGROUPED";

  public static final String IDENTIFY_TOOL_KEY = "TOOLIDENTIFY.MULTILAYER";
  public static final String PRINT_TOOL_KEY = "TOOLPRINT.MULTILAYER";
  public static final String SELECT_TOOL_KEY = "TOOLSELECT.MULTILAYER";
  public static final String MAPTIP_TOOL_KEY = "TOOLMAPTIP.MULTILAYER";

  private static final String LAYERSELECT_CATEGORY_PLACEHOLDER = "{layerselect_category}";

  private LayerCategoryUtils() {
  }

  /**
   * Falls back to a freshly constructed config rather than null, so callers can dereference the
   * result directly.
   */
  public static LAYER_CATEGORIES_Config getLayerCategoriesConfig() {
    LAYER_CATEGORIES_Config paramsConfigBean = GroupProjectSession.requireGroupProject().getProject().getParameter(LAYER_CATEGORIES_Config.class);
    if (paramsConfigBean == null) {
      paramsConfigBean = new LAYER_CATEGORIES_Config();
    }
    return paramsConfigBean;
  }

  public static boolean hasLayerCategories() {
    LAYER_CATEGORIES_Config lc = getLayerCategoriesConfig();
    // True when at least one category is configured; the builders choose between flat and
    // categorized output on this.
    return !lc.getLAYER_CATEGORIES().isEmpty();
  }

  public static String getSelectCategoryPlaceholder() {
    return LAYERSELECT_CATEGORY_PLACEHOLDER;
  }

  public static String withLayerPrefix(String layerName) {
    return getLayerPrefix() + layerName;
  }

  /**
   * A null prefix becomes the empty string, so withLayerPrefix never prepends the text "null".
   */
  private static String getLayerPrefix() {
    String layerPrefix = "";
    LAYER_CATEGORIES_Config lc = getLayerCategoriesConfig();
    if (lc.getLayer_Prefix() != null) {
      layerPrefix = lc.getLayer_Prefix();
    }
    return layerPrefix;
  }

  public static String wrapCategoryName(String categoryName) {
    // Example: prefix "[", suffix "]" and name "Roads" give "[Roads]"; a null prefix or suffix
    // counts as empty.
    return getCategoryPrefix() + categoryName + getCategorySuffix();
  }

  private static String getCategoryPrefix() {
    String categoryPrefix = "";
    LAYER_CATEGORIES_Config lc = getLayerCategoriesConfig();
    if (lc.getCategory_Prefix() != null) {
      categoryPrefix = lc.getCategory_Prefix();
    }
    return categoryPrefix;
  }

  private static String getCategorySuffix() {
    String categorySuffix = "";
    LAYER_CATEGORIES_Config lc = getLayerCategoriesConfig();
    if (lc.getCategory_Suffix() != null) {
      categorySuffix = lc.getCategory_Suffix();
    }
    return categorySuffix;
  }

  public static String getUngroupedCategoryName() {
    // Looks the key up in the message texts for the current locale.
    return Messages.getInstance().getText(Locales.getCurrent(), UNGROUPED_CATEGORY_KEY, true);
  }
}
