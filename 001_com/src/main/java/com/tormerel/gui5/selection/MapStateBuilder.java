/*
 * Static helpers that read the current ProjectSession and turn its layer, tool and filter
 * configuration into values for the map client: element nodes for query results, default layer ids
 * for the free-label and raster-info tools, and the tool and filter-layer states. Each method
 * looks up the session itself through ProjectSession.getCurrent(), so none keeps state between
 * calls and each must run where a current session exists. buildToolState and buildFilterLayerState
 * share one gate: they return null unless the project limits layer choice to visible layers or the
 * caller forces the state.
 */
package com.tormerel.gui5.selection;

import com.tormerel.comm.beans.wocomm_cs.Filter_Layer;
import com.tormerel.comm.beans.wocomm_cs.LYR_FILTER_STATE_Client;
import com.tormerel.comm.beans.wocomm_cs.TOF_ELEMENT;
import com.tormerel.comm.beans.wocomm_cs.TOOL_STATE_Client;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Maptip_Layers;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Spatialsearch_Layers;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.RASTERINFO_LAYER_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.TOOL_LABEL_Config;
import com.tormerel.core.config.project.TOOL_MULTIFEATURE_LABEL_Config;
import com.tormerel.core.config.project.TOOL_RASTERINFO_Config;
import com.tormerel.core.config.project.Tool_Base_Standard;
import com.tormerel.core.connectivity.elements.ElementNode;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.LayerContract;
import com.tormerel.functions.impl.filter2.FilterRegistry;
import com.tormerel.functions.impl.filter2.TimeAwareSupport;
import com.tormerel.functions.impl.filter2.UserFilter;
import com.tormerel.functions.impl.filter3.AbstractLayerFilter;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.layermapping.LayerMapping;
import com.tormerel.functions.layermapping.LayerMappingFactory;
import com.tormerel.functions.layers.grouping.LayerListFilter;
import com.tormerel.gui5.namedbeans.NamedBeanId;
import com.tormerel.gui5.namedbeans.NamedBeans;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.springframework.util.ReflectionUtils;

public final class MapStateBuilder
{
  private MapStateBuilder()
  {
  }
  
  /**
   * Builds one ElementNode per labeling query result, with the result identifier as id and its
   * display name as label, in the order of the layers and then their results. Layers that are not
   * ConfiguredQueryLayer add nothing, so an empty or unmatched set gives an empty list rather than
   * null.
   */
  public static < T extends LayerContract > List< ElementNode > collectQueryLayers(List< T > residentSet)
  {
    List< ElementNode > ret = new ArrayList< ElementNode >();
    for (LayerContract layer : residentSet)
    {
      if (layer instanceof ConfiguredQueryLayer)
      {
        ConfiguredQueryLayer queryLayer = (ConfiguredQueryLayer) layer;
        for (QUERYRESULT_Config queryresult : (List< QUERYRESULT_Config >) queryLayer.getK5LabelingResults())
        {
          ret.add(new ElementNode(queryresult.getIdentifier(), queryresult.getDisplayName()));
        }
      }
    }
    return ret;
  }
  
  /**
   * Returns the rest-layer identifier of the tool's layer mapping when that mapping matches a
   * layer the user may label with. It returns null in every other case: tool not configured, no
   * mapping getter, no mapping set, or no matching layer.
   */
  public static String findDefaultFreeLabelLayerId(Class< ? extends Tool_Base_Standard> toolclass)
  {
    Tool_Base_Standard toolinstance = ProjectSession.getCurrent().getProject().getConfig(toolclass);
    if (toolinstance == null)
    {
      return null;
    }
    
    // The getter is found by name through reflection, so any tool class that declares
    // getRef_Layerid_Mapping can be passed; a class without it yields null here.
    Method layeridMappingGetter = ReflectionUtils.findMethod(toolclass, "getRef_Layerid_Mapping");
    if (layeridMappingGetter == null)
    {
      return null;
    }
    
    Object layeridMapping = ReflectionUtils.invokeMethod(layeridMappingGetter, toolinstance);
    if (layeridMapping == null)
    {
      return null;
    }
    
    LayerMapping layerMapping = LayerMappingFactory.createMapping(toolinstance);
    UserQueryLayer userqueryLayer = null;
    // Only the two label tool types pick a query list; any other tool class leaves userqueryLayer
    // null and ends in the warning branch below.
    if (toolinstance instanceof TOOL_LABEL_Config)
    {
      userqueryLayer = UserQueryLayer.findMatchingLayer(layerMapping, ProjectSession.getCurrent().getLabelQueries());
    }
    else if (toolinstance instanceof TOOL_MULTIFEATURE_LABEL_Config)
    {
      userqueryLayer = UserQueryLayer.findMatchingLayer(layerMapping, ProjectSession.getCurrent().getLabelDisplayQueries());
    }
    
    if (userqueryLayer != null)
    {
      // The matched layer serves only as a presence check; the returned id comes from the
      // mapping's own rest layer.
      return layerMapping.getRestLayer().getIdentifier();
    }
    else
    {
      ThrowableUtil.logWarning(Logs.CONFIG, "ignoring default free-label layer (" + layerMapping.getLayerIdentifier() + "), because it could not be found within the layer actually being available for free-labelling. please check for presence of at least on queryresult with the restricion for free-labelling or check if the layer may habe been excluded due to missing rights.", null);
    }
    return null;
  }
  
  /**
   * Returns the id of the raster-info tool's layer mapping, as a string, when at least one
   * raster-info layer refers to that same mapping. It returns null when the session has no
   * raster-info layers or none of them match.
   */
  public static String findRasterInfoLayerId()
  {
    Map< UserQueryLayer, RASTERINFO_LAYER_Config > map = ProjectSession.getCurrent().getRasterInfoLayers();
    if (map == null)
    {
      return null;
    }
    
    TOOL_RASTERINFO_Config toolconfig = ProjectSession.getCurrent().getProject().getConfig(TOOL_RASTERINFO_Config.class);
    if (toolconfig.getRef_Layerid_Mapping() != null)
    {
      for (UserQueryLayer layer : map.keySet())
      {
        if (map.get(layer).getRef_Layerid_Mapping().equals(toolconfig.getRef_Layerid_Mapping()))
        {
          // at least one match found -> so the rasterinfo can work. we find the first match and prefill it as default layer
          LAYERID_MAPPING_Config layerMapping = (LAYERID_MAPPING_Config) toolconfig.getRef_Layerid_Mapping();
          // The id comes from the tool config, not from the matched layer, so the loop only
          // decides whether an id is returned at all.
          return String.valueOf(layerMapping.getId_Layerid_Mapping());
        }
      }
    }
    return null;
  }
  
  public static boolean hasAnyFilter()
  {
    return !LayerListFilter.getQueryLayers().isEmpty();
  }
  
  /**
   * Returns null when the project has no layer state (its layer choice does not follow the
   * visible layers) and the caller does not force it, so the client receives no tool state.
   */
  public static TOOL_STATE_Client buildToolState(boolean forceLayerStateForMapAndSelectLayers)
  {
    ProjectSession scope = ProjectSession.getCurrent();
    if (!scope.getProject().isLayerChoiceVisibleOnly() && !forceLayerStateForMapAndSelectLayers)
    {
      return null;
    }
    
    TOOL_STATE_Client ret = new TOOL_STATE_Client();
    ret.setMAPTIP_LAYERS((Type_Gui5_Maptip_Layers) NamedBeans.getBean(scope, NamedBeanId.LAYERS_MAPTIP_FILTERED, null));
    ret.setSELECT_LAYERS((Type_Gui5_Spatialsearch_Layers) NamedBeans.getBean(scope, NamedBeanId.LAYERS_SELECT, null));
    ret.setIDENTIFY_LAYERS((Type_Gui5_Spatialsearch_Layers) NamedBeans.getBean(scope, NamedBeanId.LAYERS_IDENTIFY, null));
    return ret;
  }
  
  /**
   * Returns null, not an empty state, when layer state is unavailable (layer choice not limited
   * to visible layers), no time-aware session exists, or no visible filter yields a TOF element.
   */
  public static LYR_FILTER_STATE_Client buildFilterLayerState(boolean forceLayerStateForMapAndSelectLayers)
  {
    // Same gate as buildToolState, checked before the time-aware session is looked up.
    if (!ProjectSession.getCurrent().getProject().isLayerChoiceVisibleOnly() && !forceLayerStateForMapAndSelectLayers)
    {
      return null;
    }
    
    Optional< FilterRegistry > opt = TimeAwareSupport.getTimeAwareSession();
    if (!opt.isPresent())
    {
      return null;
    }
    
    LYR_FILTER_STATE_Client ret = new LYR_FILTER_STATE_Client();
    // Hidden filters and filters without a TOF element are skipped, so each entry in the result
    // carries a client element id.
    for (UserFilter< ? > filter : opt.get().getFilters())
    {
      if (!filter.isVisible())
      {
        continue;
      }
      
      TOF_ELEMENT tof = filter.buildTofElement();
      if (tof == null)
      {
        continue;
      }
      
      Filter_Layer filterstate = new Filter_Layer();
      filterstate.setId(tof.getJsxid());
      // A filter counts as active when LayerListFilter.filterVisibleLayers leaves at least one of
      // its child layers. For example, children on layers A and B with only B left gives
      // active=true, and none left gives false.
      filterstate.setActive(!(new LayerListFilter().filterVisibleLayers(getActiveFilterKeys(filter)).isEmpty()));
      ret.getFilters().add(filterstate);
    }
    
    return ret.getFilters().isEmpty() ? null : ret;
  }
  
  /**
   * Lists the layer of each child filter in child order, one entry per child, so a layer used by
   * two children appears twice; the list is presized to the child count.
   */
  private static List< LayerContract > getActiveFilterKeys(UserFilter< ? > filter)
  {
    List< LayerContract > ret = new ArrayList< LayerContract >(filter.getFilters().size());
    for (AbstractLayerFilter child : filter.getFilters())
    {
      ret.add(child.getLayer());
    }
    return ret;
  }
  
  /**
   * A null layer config gives a null alias instead of an exception.
   */
  public static RESOURCE_BUNDLE getLayerAlias(LAYER_Config rtkLayer)
  {
    if (rtkLayer != null)
    {
      return rtkLayer.getLayeralias();
    }
    return null;
  }
}
