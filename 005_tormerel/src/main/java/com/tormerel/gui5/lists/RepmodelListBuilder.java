/*
 * Builds the list of map views offered for selection in the current group project session, either
 * flat or grouped under category headers. listRepmodels filters the project's view nodes by an
 * access flag that depends on the client type and a project setting. When repmodel categories are
 * configured, it places each view under its category node and orders the nodes by the
 * configuration. The affix and indent helpers read the categories configuration from the session
 * on every call and fall back to an empty default configuration when the project has none.
 */
package com.tormerel.gui5.lists;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.REPMODEL_CATEGORIES_Config;
import com.tormerel.core.config.project.REPMODEL_CATEGORY_Config;
import com.tormerel.core.connectivity.entries.EditOperation;
import com.tormerel.core.connectivity.entries.SelectEntry;
import com.tormerel.core.useragent.BrowserType;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.core.client.ClientLookup;
import com.tormerel.core.util.text.FtsErrorLocale;
import com.tormerel.core.util.text.MessageResolver;
import com.tormerel.functions.impl.toc.nodes.TocViewNode;
import com.tormerel.gui.helpers.CategoryEntries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepmodelListBuilder {
  private static final String repmodelPlaceholder = "{repmodelselect_repmodel}";
  private static final String categoryPlaceholder = "{repmodelselect_category}";

  private RepmodelListBuilder() {
  }

  /**
   * Returns null rather than an empty list when the project's map views are disabled.
   */
  public static List<SelectEntry> listRepmodels() {
    AuthorizedProject groupProject = GroupProjectSession.requireGroupProject();
    if (groupProject.getMapViews().isDisabled()) {
      return null;
    } else {
      boolean isFlex = GuiResolver.isFlexFlash();
      boolean isMobile = GuiResolver.isMobile();
      boolean isDesktop = !isFlex && !isMobile;
      // equalizeRights reduces to "desktop client and project isEqualizeRights". A desktop client
      // on a project with equalize rights set gives isVectorMap false and equalizeRights true,
      // while any Flex or mobile client gives false.
      boolean isVectorMap = isDesktop && !groupProject.getProject().isEqualizeRights();
      boolean equalizeRights = isDesktop && !isVectorMap;
      Map<String, TocViewNode> mapviews = groupProject.getMapViews().getNodes();
      List<SelectEntry> viewlist = new ArrayList<>();
      if (!hasCategories()) {
        // Flat mode keeps the map's key iteration order and adds no prefix, affixes or indent.
        for (String mapviewKey : mapviews.keySet()) {
          TocViewNode mapviewNode = mapviews.get(mapviewKey);
          if (mapviewNode.isAllowed(equalizeRights)) {
            viewlist.add(new EditOperation(mapviewKey, mapviewNode.getTitle()));
          }
        }
      } else {
        Map<String, SelectEntry> categoryEntryMapping = new HashMap();

        for (String mapviewKey : mapviews.keySet()) {
          TocViewNode mapviewNode = mapviews.get(mapviewKey);
          if (mapviewNode.isAllowed(equalizeRights)) {
            String categoryKey = mapviewNode.getCategoryKey();
            String categoryName = mapviewNode.getCategoryName();
            // Views without a category key are collected under the shared other-view key and
            // titled with the localized ungrouped caption.
            if (categoryKey == null) {
              categoryKey = TocViewNode.getOtherMapViewKey();
              String otherCategory = TocViewNode.getUngroupedCategoryKey();
              categoryName = MessageResolver.getInstance().getMessage(FtsErrorLocale.current(), otherCategory, true, new Object[0]);
            }

            // Category header titles get the configured prefix and suffix. Child titles get the
            // repmodel prefix plus the matching indent style.
            CategoryEntries.getOrCreate(categoryEntryMapping, categoryKey, withCategoryAffixes(categoryName), categoryToken()).addChild(new EditOperation(mapviewKey, withRepmodelPrefix(mapviewNode.getTitle()), indentStyle()));
          }
        }

        // categories in configured order, ungrouped entries last
        for (REPMODEL_CATEGORY_Config category : loadCategoriesConfig().getREPMODEL_CATEGORIES()) {
          // Only configured categories plus the ungrouped node reach the result, so a view whose
          // category key is not configured is left out.
          SelectEntry categoryEntry = categoryEntryMapping.get(category.getIdentifier());
          if (categoryEntry != null) {
            viewlist.add(categoryEntry);
          }
        }

        if (categoryEntryMapping.get(TocViewNode.getOtherMapViewKey()) != null) {
          viewlist.add(categoryEntryMapping.get(TocViewNode.getOtherMapViewKey()));
        }
      }

      return viewlist;
    }
  }

  // indents entries by 4px per leading space of the repmodel prefix
  private static String indentStyle() {
    // Counts leading spaces only and stops at the first other character. A prefix of three spaces
    // then "-" gives cnt 3 and "padding-left:12px;", or "left:12px;" for IE7 and IE8. A prefix
    // with no leading space gives an empty style.
    String indentSteps = repmodelPrefix();
    int cnt = 0;

    scan:
    for (int i = 0; i < indentSteps.length(); ++i) {
      switch (indentSteps.charAt(i)) {
        case ' ':
          ++cnt;
          break;
        default:
          break scan;
      }
    }

    String style = "";
    if (cnt > 0) {
      if (ClientLookup.getCurrentClient().getBrowserType() != BrowserType.IE7 && ClientLookup.getCurrentClient().getBrowserType() != BrowserType.IE8) {
        style = style + "padding-left:" + 4 * cnt + "px;";
      } else {
        style = style + "left:" + 4 * cnt + "px;";
      }
    }

    return style;
  }

  /**
   * Returns the same literal held in categoryPlaceholder.
   */
  private static String categoryToken() {
    return "{repmodelselect_category}";
  }

  private static String withRepmodelPrefix(String entryTitle) {
    return repmodelPrefix() + entryTitle;
  }

  private static String withCategoryAffixes(String categoryTitle) {
    return categoryPrefix() + categoryTitle + categorySuffix();
  }

  /**
   * Each affix helper loads the configuration afresh and maps a null value to an empty string, so
   * the concatenations never insert "null".
   */
  private static String repmodelPrefix() {
    String repmodelPrefix = "";
    REPMODEL_CATEGORIES_Config repmodlCatConfig = loadCategoriesConfig();
    if (repmodlCatConfig.getRepmodel_Prefix() != null) {
      repmodelPrefix = repmodlCatConfig.getRepmodel_Prefix();
    }

    return repmodelPrefix;
  }

  private static String categoryPrefix() {
    String categoryPrefix = "";
    REPMODEL_CATEGORIES_Config repmodlCatConfig = loadCategoriesConfig();
    if (repmodlCatConfig.getCategory_Prefix() != null) {
      categoryPrefix = repmodlCatConfig.getCategory_Prefix();
    }

    return categoryPrefix;
  }

  private static String categorySuffix() {
    String categorySuffix = "";
    REPMODEL_CATEGORIES_Config repmodlCatConfig = loadCategoriesConfig();
    if (repmodlCatConfig.getCategory_Suffix() != null) {
      categorySuffix = repmodlCatConfig.getCategory_Suffix();
    }

    return categorySuffix;
  }

  private static REPMODEL_CATEGORIES_Config loadCategoriesConfig() {
    AuthorizedProject groupProject = GroupProjectSession.requireGroupProject();
    REPMODEL_CATEGORIES_Config repomodlCatConfig = groupProject.getProject().getConfig(REPMODEL_CATEGORIES_Config.class);
    // A project without a categories configuration gets a new default instance, so the helpers
    // never receive a null configuration.
    return repomodlCatConfig != null ? repomodlCatConfig : new REPMODEL_CATEGORIES_Config();
  }

  private static boolean hasCategories() {
    // Any configured category switches listRepmodels to grouped mode.
    return loadCategoriesConfig().getREPMODEL_CATEGORIES().size() > 0;
  }
}
