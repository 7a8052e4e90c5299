/*
 * Prepares print data for the client from the current project session: the polyline of a selected
 * feature for index printing, the default and allowed output formats, and the list of print
 * templates. Format and template choices depend on the project's product level, and the basic
 * level is reduced to PDF web optimized and a single template. When plot categories are
 * configured, templates are grouped into category nodes in the configured order, with ungrouped
 * templates last. The private helpers read the plot-category config on each call and fall back to
 * an empty config, so none of them needs a null check.
 */
package com.tormerel.gui5.selection;

import com.tormerel.comm.geometry.PartCollectionUtil;
import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.print.template.PrintTemplateLoader;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.config.project.PLOTCATEGORIES_Config;
import com.tormerel.core.config.project.PLOTCATEGORY_Config;
import com.tormerel.core.config.project.PRINT_OUTPUTFORMATS_Config;
import com.tormerel.core.config.project.PRINT_OUTPUTFORMAT_Config;
import com.tormerel.core.config.project.Print_Output_Filetype_List;
import com.tormerel.core.config.project.TOOL_PRINT_Config;
import com.tormerel.core.connectivity.elements.ElementNode;
import com.tormerel.core.connectivity.elements.PrintElement;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.compositekeys.CompositeKeys;
import com.tormerel.functions.compositekeys.FeatureKey;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.tasks.ServiceList;
import com.tormerel.functions.impl.print.elements.PrintTemplate;
import com.tormerel.functions.lookup.ClientRecordSet;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.selection.LayerSelection;
import com.tormerel.gui.queries.RecordUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class PrintSupport
{
  /**
   * Placeholder passed to RecordUtil.getOrCreateConnection for every template category node.
   */
  public static final String templateCategoryPlaceholder = "{templateselect_category}";
  
  /**
   * Map key for templates without a subtitle; it is kept apart from the configured category
   * identifiers and added after them.
   */
  private static final String otherTemplatesKey = "othertemplates";
  
  /**
   * Message key for the label of the ungrouped category, resolved in the current language.
   */
  private static final String ungroupedCategoryLabelKey = "TEMPLATES.CATEGORY.UNGROUPED";
  
  private PrintSupport()
  {
  }
  
  /**
   * Resolves a composite feature key to the longest single part of the feature's polyline. Each
   * lookup step throws when its result is missing. The catch below logs a warning and returns null
   * for these and for any parse failure, so callers get either a polyline or null, never an
   * exception.
   */
  public static IPointCollPolyline getIndexPrintPolyline(String jsxselected)
  {
    try
    {
      FeatureKey featureKey = CompositeKeys.parseFeatureKey(jsxselected);
      LayerSelection selection = RecordSetManager.getRecordSetList().getRecordSetFor(featureKey);
      if (selection == null)
      {
        throw ThrowableUtil.create("failed to find recordset for given featureId (" + jsxselected + ")", null);
      }
      ClientRecordSet client = selection.getRecord(featureKey);
      if (client == null)
      {
        throw ThrowableUtil.create("failed to find record for given featureId (" + jsxselected + ")", null);
      }
      FeatureDescription geoserver = client.getGeoserverObject();
      if (geoserver == null)
      {
        throw ThrowableUtil.create("failed to get feature desc from record for given featureId (" + jsxselected + ")", null);
      }
      IPointColl geometry = geoserver.getPoints();
      // Index printing needs a line, so any other geometry stops here with a message naming the
      // actual geometry class.
      if (!(geometry instanceof IPointCollPolyline))
      {
        throw ThrowableUtil.create("invalid geometry type in feature desc for index print usage (expected: " + IPointCollPolyline.class.getSimpleName() + ", actual: " + geometry.getClass().getSimpleName() + ")", null);
      }
      
      IPointCollPolyline polyline = longestPart((IPointCollPolyline) geometry);
      if (polyline == null)
      {
        throw ThrowableUtil.create("invalid polyline for index print usage, none of the polyline parts could be used for index print usage", null);
      }
      return polyline;
    }
    catch (Exception e)
    {
      ThrowableUtil.logWarning(Logs.CLIENT, "failed to get index geometry (featureId: " + jsxselected + ")", e);
      return null;
    }
  }
  
  /**
   * Splits a multipart polyline into single parts and keeps the longest by XY length. Starting at
   * -1 lets a zero-length part be chosen, and the strict comparison keeps the first of equal
   * parts: lengths 3, 7, 7 give the first 7. An empty split gives null.
   */
  private static IPointCollPolyline longestPart(IPointCollPolyline bigPolyline)
  {
    double longestLength = -1;
    List< IPointCollPolyline > smallPolys = PartCollectionUtil.toSinglepartPolylines(bigPolyline);
    IPointCollPolyline longestPolyline = null;
    for (IPointCollPolyline poly : smallPolys)
    {
      double len = poly.getLength(ECoordRefSystem.XY);
      if (len > longestLength)
      {
        longestLength = len;
        longestPolyline = poly;
      }
    }
    return longestPolyline;
  }
  
  public static Print_Output_Filetype_List getDefaultPrintFormat()
  {
    Project prj = ProjectSession.getCurrent().getProject();
    TOOL_PRINT_Config printConfig = prj.getConfig(TOOL_PRINT_Config.class);
    PRINT_OUTPUTFORMATS_Config outputFormats = printConfig != null ? printConfig.getPRINT_OUTPUTFORMATS() : null;
    
    // Basic product level, no format config, or an empty format list all fall back to PDF web
    // optimized.
    if (prj.getProductLevels() == Product_Level_List.WEB_OFFICE___BASIC || outputFormats == null || outputFormats.getPRINT_OUTPUTFORMATS().isEmpty())
    {
      return Print_Output_Filetype_List.PDF____WEB___OPTIMIZED__;
    }
    // The configured default is returned only if it is also one of the allowed formats; otherwise
    // the first listed format wins. For example, a default of JPG with only PDF web optimized
    // listed gives PDF web optimized.
    Print_Output_Filetype_List defaultEntry = printConfig.getPrintoutput();
    for (PRINT_OUTPUTFORMAT_Config outputFormat : outputFormats.getPRINT_OUTPUTFORMATS())
    {
      if (defaultEntry.equals(outputFormat.getPrintoutput()))
      {
        return defaultEntry;
      }
    }
    
    return outputFormats.getPRINT_OUTPUTFORMATS().get(0).getPrintoutput();
  }
  
  /**
   * Builds the selectable formats as nodes whose id is the enum constant name and whose label is
   * its value. The basic level gets only PDF web optimized, a missing or empty config gets JPG and
   * PDF web optimized, and otherwise there is one node per configured format in configured order.
   */
  public static List< ElementNode > getPrintFormats()
  {
    Project prj = ProjectSession.getCurrent().getProject();
    List< ElementNode > ret = new ArrayList< ElementNode >();
    TOOL_PRINT_Config printConfig = prj.getConfig(TOOL_PRINT_Config.class);
    PRINT_OUTPUTFORMATS_Config outputFormats = printConfig != null ? printConfig.getPRINT_OUTPUTFORMATS() : null;
    
    if (prj.getProductLevels() == Product_Level_List.WEB_OFFICE___BASIC)
    {
      ret.add(new ElementNode(Print_Output_Filetype_List.PDF____WEB___OPTIMIZED__.name(), Print_Output_Filetype_List.PDF____WEB___OPTIMIZED__.value()));
    }
    else if (outputFormats == null || outputFormats.getPRINT_OUTPUTFORMATS().isEmpty())
    {
      ret.add(new ElementNode(Print_Output_Filetype_List.JPG.name(), Print_Output_Filetype_List.JPG.value()));
      ret.add(new ElementNode(Print_Output_Filetype_List.PDF____WEB___OPTIMIZED__.name(), Print_Output_Filetype_List.PDF____WEB___OPTIMIZED__.value()));
      Logs.GEOSERVER.debug("no print formats configured, using default values (jpg,pdf)");
    }
    else
    {
      for (PRINT_OUTPUTFORMAT_Config outputFormat : outputFormats.getPRINT_OUTPUTFORMATS())
      {
        ret.add(new ElementNode(outputFormat.getPrintoutput().name(), outputFormat.getPrintoutput().value()));
      }
    }
    return ret;
  }
  
  /**
   * Returns print template nodes for the client. filterForTemplateId admits a search-result
   * template that would otherwise be left out, and at the basic level it picks the single template
   * returned.
   */
  public static List< ElementNode > getPrintTemplates(String filterForTemplateId)
  {
    List< ElementNode > ret = new ArrayList< ElementNode >();
    PrintTemplateLoader printTool = ProjectSession.getCurrent().getAccessConfig().getPrintTool();
    ServiceList< PrintTemplate > list = printTool != null ? printTool.getLayers() : null;
    // A missing loader or an empty template list is logged as an INVALID_PRINT_CONFIGURATION error
    // but not thrown, and the caller gets an empty list.
    if (list == null || !list.iterator().hasNext())
    {
      new UncheckedException("no print templates available in the project", null, CLIENT_ERROR_CODE.INVALID_PRINT_CONFIGURATION).log();
      return ret;
    }
    
    if (ProjectSession.getCurrent().getProject().getProductLevels() == Product_Level_List.WEB_OFFICE___BASIC)
    {
      // The basic level returns one template in an immutable list, unlike the mutable lists of the
      // other paths.
      return Collections.singletonList(findTemplateOrFirst(filterForTemplateId, list));
    }
    
    if (!hasPlotCategories())
    {
      for (PrintTemplate prtElement : list)
      {
        // Templates meant for search results are shown only when they are the one asked for.
        if (!prtElement.isUseForSearchResult() || prtElement.getIdentifier().equals(filterForTemplateId))
        {
          PrintElement elem = new PrintElement(prtElement);
          // The output-name task is attached only when an output name exists and is enabled; the
          // grouped branch applies the same rule.
          if (prtElement.getOutputName() != null && prtElement.getOutputName().isEnabled())
          {
            elem.addPrintTask(prtElement.getOutputName());
          }
          ret.add(elem);
        }
      }
    }
    else
    {
      Map< String, ElementNode > categories = new HashMap< String, ElementNode >();
      for (PrintTemplate prtTemplate : list)
      {
        if (prtTemplate.isUseForSearchResult() && !prtTemplate.getIdentifier().equals(filterForTemplateId))
        {
          continue;
        }
        
        // The subtitle groups templates and the title labels the group. Templates without a
        // subtitle go into the ungrouped category under its translated label.
        String categoryIdentifier = prtTemplate.getSubtitle();
        String displayedCategory = prtTemplate.getTitle();
        if (categoryIdentifier == null)
        {
          categoryIdentifier = otherTemplatesKey;
          displayedCategory = Messages.getInstance().getMessage(Language.getCurrent(), ungroupedCategoryLabelKey, true);
        }
        ElementNode categoryNode = RecordUtil.getOrCreateConnection(categories, categoryIdentifier, decorateCategoryName(displayedCategory), templateCategoryPlaceholder);
        // Child entries are labelled with the template's estimated size behind the configured
        // template prefix.
        PrintElement elem = new PrintElement(prtTemplate, prefixTemplateName(prtTemplate.getEstimatedSize()), "");
        if (prtTemplate.getOutputName() != null && prtTemplate.getOutputName().isEnabled())
        {
          elem.addPrintTask(prtTemplate.getOutputName());
        }
        categoryNode.addChild(elem);
      }
      
      // Output follows the configured category order, followed by the ungrouped node. A subtitle
      // that matches no configured identifier builds a node that is never added. For example,
      // subtitles a and none with configured categories b, a give [a, ungrouped].
      for (PLOTCATEGORY_Config category : getPlotCategoriesConfig().getPLOTCATEGORIES())
      {
        CollectionUtils.addIgnoreNull(ret, categories.get(category.getIdentifier()));
      }
      CollectionUtils.addIgnoreNull(ret, categories.get(otherTemplatesKey));
    }
    
    return ret;
  }
  
  /**
   * Picks the template whose identifier equals the filter, or the first template when the filter
   * is null or matches nothing. The loop does not stop at a match, so with duplicate identifiers
   * the last one is used. The caller has already checked that the list is not empty.
   */
  private static ElementNode findTemplateOrFirst(String filterForTemplateId, ServiceList< PrintTemplate > list)
  {
    PrintElement elem = null;
    if (filterForTemplateId != null)
    {
      for (PrintTemplate printTemplate : list)
      {
        if (printTemplate.getIdentifier().equals(filterForTemplateId))
        {
          elem = new PrintElement(printTemplate);
        }
      }
    }
    if (elem == null)
    {
      elem = new PrintElement(list.iterator().next());
    }
    return elem;
  }
  
  private static boolean hasPlotCategories()
  {
    return CollectionUtils.isNotEmpty(getPlotCategoriesConfig().getPLOTCATEGORIES());
  }
  
  private static PLOTCATEGORIES_Config getPlotCategoriesConfig()
  {
    PLOTCATEGORIES_Config config = ProjectSession.getCurrent().getProject().getConfig(PLOTCATEGORIES_Config.class);
    // An absent config is replaced by an empty one so callers can read its lists and prefixes
    // directly.
    return config != null ? config : new PLOTCATEGORIES_Config();
  }
  
  private static String decorateCategoryName(String name)
  {
    return getCategoryPrefix() + name + getCategorySuffix();
  }
  
  private static String prefixTemplateName(String name)
  {
    PLOTCATEGORIES_Config categories = getPlotCategoriesConfig();
    // The template prefix is trimmed, while the category prefix and suffix are used as configured.
    return categories.getTemplate_Prefix().trim() + name;
  }
  
  private static String getCategoryPrefix()
  {
    PLOTCATEGORIES_Config categories = getPlotCategoriesConfig();
    // A blank prefix or suffix, including one of only spaces, counts as none.
    return StringUtils.isNotBlank(categories.getCategory_Prefix()) ? categories.getCategory_Prefix() : "";
  }
  
  private static String getCategorySuffix()
  {
    PLOTCATEGORIES_Config categories = getPlotCategoriesConfig();
    return StringUtils.isNotBlank(categories.getCategory_Suffix()) ? categories.getCategory_Suffix() : "";
  }
}
