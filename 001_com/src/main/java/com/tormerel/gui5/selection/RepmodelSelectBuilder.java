/*
 * Builds the client's list of map views for the repmodel selection from the current project
 * session. The list is flat, or grouped into category nodes when repmodel categories are
 * configured. Grouped output follows the configured category order with ungrouped views last, and
 * each child entry carries the repmodel prefix in its label and an indent style derived from that
 * prefix. The config helpers read the project config again on every call and use an empty config
 * when none is set.
 */
package com.tormerel.gui5.selection;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.client.BrowserInfo;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.project.REPMODEL_CATEGORIES_Config;
import com.tormerel.core.config.project.REPMODEL_CATEGORY_Config;
import com.tormerel.core.connectivity.elements.ElementNode;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.functions.impl.toc.entries.TocConfigView;
import com.tormerel.gui.queries.RecordUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepmodelSelectBuilder
{
  private static final String repmodelPlaceholder = "{repmodelselect_repmodel}";
  private static final String categoryPlaceholder = "{repmodelselect_category}";
  
  private RepmodelSelectBuilder()
  {
  }
  
  /**
   * Returns null, not an empty list, when the session has no map views. Views not visible in the
   * TOC for the current call type are skipped in both branches.
   */
  public static List< ElementNode > buildRepmodelList()
  {
    ProjectSession scope = ProjectSession.getCurrent();
    if (!scope.getMapViews().getMapViews().isEmpty())
    {
      // True for flex/flash and mobile clients, or when the project shows its TOC.
      boolean includeFlexAndFlashInMapCategoriesTree = ClientFacade.isFlexFlash() || ClientFacade.isMobile() || scope.getProject().isShowToc();
      // This is true only for a client that is neither flex/flash nor mobile and whose project
      // shows its TOC (the views then are listed as for a client with a TOC).
      boolean callByToc = !(ClientFacade.isFlexFlash() || ClientFacade.isMobile() || !includeFlexAndFlashInMapCategoriesTree);
      Map< String, TocConfigView > mapViews = scope.getMapViews().getMapViews();
      List< ElementNode > ret = new ArrayList< ElementNode >();
      if (!hasRepmodelCategories())
      {
        // Flat list: one node per visible view, in the iteration order of the session's map-view
        // map.
        for (String viewKey : mapViews.keySet())
        {
          TocConfigView mv = mapViews.get(viewKey);
          if (!mv.isVisibleInToc(callByToc))
          {
            continue;
          }
          ElementNode node = new ElementNode(viewKey, mv.getLabel());
          ret.add(node);
        }
      }
      else
      {
        Map< String, ElementNode > categories = new HashMap< String, ElementNode >();
        for (String viewKey : mapViews.keySet())
        {
          TocConfigView mv = mapViews.get(viewKey);
          if (!mv.isVisibleInToc(callByToc))
          {
            continue;
          }
          // The view's external call id is the category key and its name is the category label.
          // Views without a call id go into the shared ungrouped category with a translated label.
          String category = mv.getExtCallId();
          String displayedCategory = mv.getName();
          if (category == null)
          {
            category = TocConfigView.getOtherMapViewKey();
            displayedCategory = TocConfigView.getUngroupedCategoryKey();
            displayedCategory = Messages.getInstance().getMessage(Language.getCurrent(), displayedCategory, true);
          }
          ElementNode categoryNode = RecordUtil.getOrCreateConnection(categories, category, decorateCategory(displayedCategory), getCategoryPlaceholder());
          // Each child node gets the prefixed label and an indent style computed from the repmodel
          // prefix.
          categoryNode.addChild(new ElementNode(viewKey, prefixRepmodelName(mv.getLabel()), buildIndentStyle()));
        }
        
        // Only configured category ids reach the result, in config order, followed by the
        // ungrouped node. A view whose call id matches no configured category is dropped. For
        // example, call ids x and none with categories y, x give [x, ungrouped].
        for (REPMODEL_CATEGORY_Config cat : getRepmodelCategoriesConfig().getREPMODEL_CATEGORIES())
        {
          ElementNode inserted = categories.get(cat.getIdentifier());
          if (inserted != null)
          {
            ret.add(inserted);
          }
        }
        
        if (categories.get(TocConfigView.getOtherMapViewKey()) != null)
        {
          ret.add(categories.get(TocConfigView.getOtherMapViewKey()));
        }
      }
      return ret;
    }
    else
    {
      return null;
    }
  }
  
  /**
   * Turns the leading spaces of the repmodel prefix into CSS indentation of 4px each. For example,
   * the prefix "  - " has 2 spaces and gives padding-left:8px; IE7 and IE8 get left: instead. A
   * prefix with no leading spaces gives an empty style.
   */
  private static String buildIndentStyle()
  {
    String prefix = getRepmodelCategoriesConfig().getRepmodel_Prefix();
    // count the leading spaces of the repmodel prefix
    int spaces = 0;
    for (int i = 0; i < prefix.length(); i++)
    {
      switch (prefix.charAt(i))
      {
      case ' ':
        spaces++;
        break;
      default:
        // Setting i to the length ends the loop at the first non-space character, so only leading
        // spaces are counted.
        i = prefix.length();
        break;
      }
    }
    String indentStyle = "";
    if (spaces > 0)
    {
      if (BrowserInfo.getBrowser() == BrowserInfo.IE7 || BrowserInfo.getBrowser() == BrowserInfo.IE8)
      {
        indentStyle += "left:" + (spaces * 4) + "px;";
      }
      else
      {
        indentStyle += "padding-left:" + (spaces * 4) + "px;";
      }
    }
    return indentStyle;
  }
  
  private static String getCategoryPlaceholder()
  {
    return categoryPlaceholder;
  }
  
  private static String prefixRepmodelName(String identifier)
  {
    return getRepmodelPrefix() + identifier;
  }
  
  private static String decorateCategory(String identifier)
  {
    return getCategoryPrefix() + identifier + getCategorySuffix();
  }
  
  private static String getRepmodelPrefix()
  {
    // A null prefix becomes an empty string, while spaces are kept, so the label carries the same
    // leading spaces that buildIndentStyle counts.
    String ret = "";
    REPMODEL_CATEGORIES_Config categoriesConfig = getRepmodelCategoriesConfig();
    if (categoriesConfig.getRepmodel_Prefix() != null)
    {
      ret = categoriesConfig.getRepmodel_Prefix();
    }
    
    return ret;
  }
  
  private static String getCategoryPrefix()
  {
    String ret = "";
    REPMODEL_CATEGORIES_Config categoriesConfig = getRepmodelCategoriesConfig();
    if (categoriesConfig.getCategory_Prefix() != null)
    {
      ret = categoriesConfig.getCategory_Prefix();
    }
    
    return ret;
  }
  
  private static String getCategorySuffix()
  {
    String ret = "";
    REPMODEL_CATEGORIES_Config categoriesConfig = getRepmodelCategoriesConfig();
    if (categoriesConfig.getCategory_Suffix() != null)
    {
      ret = categoriesConfig.getCategory_Suffix();
    }
    
    return ret;
  }
  
  private static REPMODEL_CATEGORIES_Config getRepmodelCategoriesConfig()
  {
    REPMODEL_CATEGORIES_Config categoriesConfig = ProjectSession.getCurrent().getProject().getConfig(REPMODEL_CATEGORIES_Config.class);
    if (categoriesConfig != null)
    {
      return categoriesConfig;
    }
    // A missing config becomes an empty one so callers can read it without null checks.
    return new REPMODEL_CATEGORIES_Config();
  }
  
  private static boolean hasRepmodelCategories()
  {
    // True only when at least one repmodel category is configured, which selects the grouped
    // branch.
    return getRepmodelCategoriesConfig().getREPMODEL_CATEGORIES().size() > 0;
  }
  
}
