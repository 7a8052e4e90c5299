/*
 * Builds lists of Extcallid_Info records, each pairing an external call identifier with its type,
 * and adds related identifiers or detail entries for queries, repmodels, edit layers and
 * geoprocessing tools. getAllowedOnly starts from what the current session user is allowed to use,
 * plus the enabled filter and meeting point symbol parameters of the session's project.
 * getAllConfigured reads the enabled parameters of a given project. Both paths append, in call
 * order, to one list through addAllowedInfos, addConfiguredInfos and buildQueryInfos. Each of
 * these helpers catches its own exceptions and passes them to ErrorHandler2.handleThrowable.
 */
package com.tormerel.core.config.project;

import com.tormerel.comm.beans.wocomm_cs.Extcallid_Info;
import com.tormerel.comm.beans.wocomm_cs.Extcallid_Type_List;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.connectivity.Named;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.functions.attributive.AttributiveTable;
import com.tormerel.functions.geoserver.geolocator.GeolocatorFeatureQuery;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.fts.FtsUserQueryFunction;
import com.tormerel.functions.impl.geobookmarks.BookmarkEntry;
import com.tormerel.functions.impl.results.GpParamTypeConverter;
import com.tormerel.functions.impl.toc.basemap.node.BasemapNode;
import com.tormerel.functions.impl.toc.basemap.node.ToggleableNode;
import com.tormerel.functions.impl.toc.entries.MapViewNode;
import com.tormerel.functions.impl.toc.entries.TocConfigView;
import com.tormerel.functions.impl.tool.CustomToolEntry;
import com.tormerel.functions.impl.userqueries.UserQuery;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.impl.wfs.WfsDataset;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

/**
 * Operates mainly on the config
 *
 */
public class ExtCallIdentifiers {
	
	
	
	/**
	 * No instances are needed: every member is static and keeps no state between calls.
	 */
	private ExtCallIdentifiers (){
		// prohibit instantiation
	}
	/**
	 * reads Extcallid for queries, bookmarks, webintegrationtools, filters, meetingpointsymbols,editlayers,
	 * based on user's allowed list.
	 */
	public static List<Extcallid_Info> getAllowedOnly(){
		
		// Entries appear in the order of the calls below: queries first, then bookmarks, custom
		// tools, filters, meeting point symbols, edit layers, repmodels, basemaps and
		// geoprocessing tools.
		List<Extcallid_Info> list = new ArrayList<Extcallid_Info>();
		
		List<QUERY_Config> cfgList = new ArrayList<QUERY_Config>();
		/*
		 * get all allowed queries from current user
		 */
		for(UserQuery query: SessionUserResolver.getCurrentUserOrThrow().getAllowed(UserQuery.class, EAuthorizableAction.ANY)){
			// Allowed queries are reduced to their QUERY_Config so they pass through the same
			// buildQueryInfos used for configured queries; this loop is outside any try, so a
			// failure here leaves getAllowedOnly.
			cfgList.add(query.getQueryConfig());
		}
		
		// buildQueryInfos matches neighbours only within the list it is given, so here only
		// allowed queries can show up as neighbours.
		list.addAll(buildQueryInfos(cfgList));
		
		
		addAllowedInfos(list, BookmarkEntry.class, Extcallid_Type_List.GEO___BOOKMARK);
		addAllowedInfos(list, CustomToolEntry.class, Extcallid_Type_List.TOOL___WEB___INTEGRATION___CUSTOMTOOL);
		
		// Filters and meeting point symbols come from the enabled parameters of the current
		// session's project, not from the user's allowed items.
		addConfiguredInfos(ProjectSession.getCurrent().getProject(), list, FILTER_Config.class, Extcallid_Type_List.FILTER);
		addConfiguredInfos(ProjectSession.getCurrent().getProject(), list, MEETINGPTSYM_Config.class, Extcallid_Type_List.MEETINGPTSYM);
		addAllowedInfos(list, EditLayer.class, Extcallid_Type_List.EDITLAYER);
		
		// For REPMODEL, addAllowedInfos casts each item to TocConfigView to read its basemap
		// reference, so the class passed with this type must yield such items.
		addAllowedInfos(list, MapViewNode.class, Extcallid_Type_List.REPMODEL);

		addAllowedInfos(list, BasemapNode.class, Extcallid_Type_List.BASEMAP);
		// GpParamTypeConverter items also get their parameter details attached in addAllowedInfos.
		addAllowedInfos(list, GpParamTypeConverter.class, Extcallid_Type_List.GP___TOOL);
		
		return list;
	}
	
	/**
	 * reads the Extcallid for queries, bookmarks, webintegrationtools etc from the config of the given project
	 */
	public static List<Extcallid_Info> getAllConfigured(Project project){
		
		// Unlike getAllowedOnly, nothing here is filtered by the session user; every enabled
		// parameter of the project with a non-void id is listed.
		ArrayList<Extcallid_Info> list = new ArrayList<Extcallid_Info>();
		
		addQueryInfos(project, list);
		addConfiguredInfos(project, list, GEO_BOOKMARK_Config.class, Extcallid_Type_List.GEO___BOOKMARK);
		addConfiguredInfos(project, list, Tool_Web_Integration_Customtool_.class, Extcallid_Type_List.TOOL___WEB___INTEGRATION___CUSTOMTOOL);
		addConfiguredInfos(project, list, FILTER_Config.class, Extcallid_Type_List.FILTER);
		addConfiguredInfos(project, list, MEETINGPTSYM_Config.class, Extcallid_Type_List.MEETINGPTSYM);
		addConfiguredInfos(project, list, EDITLAYER_Config.class, Extcallid_Type_List.EDITLAYER);
		addConfiguredInfos(project, list, REPMODEL_Config.class, Extcallid_Type_List.REPMODEL);
		addConfiguredInfos(project, list, BASEMAP_MODEL_Config.class, Extcallid_Type_List.BASEMAP);
		addConfiguredInfos(project, list, TOOL_GEOPROCESSING_Config.class, Extcallid_Type_List.GP___TOOL);
		
		
		return list;
	}
	
	/**
	 * Reads the id through a public no-argument getExtcallid found by reflection and casts it to
	 * String; if typeClass has no such method, getMethod throws, the exception is handled below
	 * and no entry of that type is added.
	 */
	private static void addConfiguredInfos(Project project, List<Extcallid_Info> list, Class<? extends ConfigParameter> typeClass, Extcallid_Type_List typeId){
		
		try{
			
			Method getExtCallId = typeClass.getMethod("getExtcallid");
			
			for(ConfigParameter param: project.getEnabledParameters(typeClass)){
				
				String extCallId = (String)getExtCallId.invoke(param);
				
				// Parameters whose id Objects.isVoid reports as void produce no entry.
				if(!Objects.isVoid(extCallId)){
					
					Extcallid_Info info = new Extcallid_Info();
					info.setExtcallid(extCallId);
					info.setExtcallid_Type(typeId);
					
					// Only geoprocessing tools get per-parameter detail entries, built by
					// GpParamTypeConverter.toExtcallidInfos.
					if(typeClass == TOOL_GEOPROCESSING_Config.class){
						info.getEXTCALLID_DETAILS().addAll(GpParamTypeConverter.toExtcallidInfos((TOOL_GEOPROCESSING_Config)param));
					}
					// for Rep_Models
					if(typeClass == REPMODEL_Config.class){
						// The basemap view id is looked up in the project's basemap model tocs,
						// keyed by the basemap model id of the repmodel's reference.
						Map<String, ToggleableNode> mapA = project.getBasemapModelTocs();
						REPMODEL_Config repModelConfig = (REPMODEL_Config) param;
						// ...fetch 'Basemapview' for this REPMODEL_Config
						if (CollectionUtils.isNotEmpty(repModelConfig.getBASEMAP_MODEL_REFERENCES())) {

							// Only the first basemap model reference is consulted; any further
							// references are ignored.
							BASEMAP_MODEL_REFERENCE_Config reference = repModelConfig.getBASEMAP_MODEL_REFERENCES().get(0);
							if (reference != null) {
								// get 'Basemap' based on Id:
								LocalizedConfigParameter mapRef = (LocalizedConfigParameter) reference.getRef_Basemap_Model();
								Object refId = null;

								if (mapRef instanceof BASEMAP_MODEL_Config) {
									refId = ((BASEMAP_MODEL_Config) mapRef).getId_Basemap_Model();					
								} else if (mapRef instanceof BASEMAP_MODEL_BLANK_Config) {
									refId = ((BASEMAP_MODEL_BLANK_Config) mapRef).getId_Basemap_Model();
								}
								
								// If the reference is neither kind of basemap model, refId stays
								// null and the lookup is by a null key; when no node is found,
								// entry is null and no basemap view is set.
								ToggleableNode entry = mapA.get(refId);
								if (entry != null) {
									info.setExtcallid_Basemapview(entry.getExtCallId());
								}
							}
						}
					}
					
					// The entry is added whether or not a basemap view was found.
					list.add(info);
				}
			}
			
		} catch(Exception e){
			// An exception in the middle of the loop keeps the entries already added and skips the
			// rest of this type; later calls in the caller still run.
			ErrorHandler2.handleThrowable(e);
		}
	}
	
	
	private static void addQueryInfos(Project project, List<Extcallid_Info> list){
		
		try{
			
			// getEnabledParameters returns an array here, wrapped as a fixed-size list view for
			// buildQueryInfos.
			List<QUERY_Config> cfgList = Arrays.asList(project.getEnabledParameters(QUERY_Config.class));

			list.addAll(buildQueryInfos(cfgList));		
		} catch(Exception e){
			ErrorHandler2.handleThrowable(e);
		}
	}
	
	/**
	 * The same queries list is both the source of entries and the pool of neighbour candidates.
	 * Each entry collects details in this order: search keys, neighbour layers, result keys.
	 */
	private static List<Extcallid_Info> buildQueryInfos(List<QUERY_Config> queries){
		
		List<Extcallid_Info> list = new ArrayList<>();
		
		for(QUERY_Config query: queries){
			
			Extcallid_Info info = new Extcallid_Info();
			
			// Queries without an id are skipped here and are also never listed as neighbours,
			// because addNeighbourLayers skips them too.
			if(Objects.isVoid(query.getExtcallid())){
				continue;
			}
			
			info.setExtcallid(query.getExtcallid());
			
			// here we make a guess...
			info.setExtcallid_Type(classifyQueryType(query.getParent()));
			
			// special handling for "Query on Layer" and "Query on Raster Layer" Extents:
			if(Extcallid_Type_List.QUERY___LAYER.equals(info.getExtcallid_Type()) || Extcallid_Type_List.RASTER___LAYER.equals(info.getExtcallid_Type()) ){
				
				// The map view id is set only when the layer has a repmodel and the current
				// session has a map view for it; the filtered flag comes from the layer's
				// EXT_FILTER default visibility and the route flag from its dynseg setting.
				info.setExtcallid_Mapview(getRepmodelExtcallid((LAYER_Config) query.getParent()));
				info.setExtcallid_Filtered(hasDefaultFeatureVisibility(query.getParent()));
				info.setExtcallid_Route(usesDynseg(query.getParent()));
			}

			// process all search fields:
			if(query.getSEARCHFIELDS() != null){
				// Every search field, disabled or not, becomes a KEY_SEARCH detail, in the order
				// configured.
				for(SEARCHFIELD_Config searchfield: query.getSEARCHFIELDS().getSEARCHFIELDS()){
					Extcallid_Info field = new Extcallid_Info();
					field.setExtcallid(searchfield.getSelfield());
					field.setExtcallid_Type(Extcallid_Type_List.KEY___SEARCH);
					
					info.getEXTCALLID_DETAILS().add(field);
				}
			}
 
			// collect all neighbours:
			info.getEXTCALLID_DETAILS().addAll(collectNeighbourInfos(queries, query));
			
			// process all result fields from the resultfieldlist:
			addResultKeys(query, info);
			
			// A buffer entry is added only for layer queries that allow both querying and
			// selecting; it repeats the query's id and lists its enabled search fields.
			if(query.getParent() instanceof LAYER_Config && ((LAYER_Config) query.getParent()).isCan_Query() && ((LAYER_Config) query.getParent()).isCan_Select() ){
				Extcallid_Info buffer = new Extcallid_Info();
				
				buffer.setExtcallid(query.getExtcallid());
				addSearchKeys(query, buffer);
				
				info.setExtcallid_Buffer(buffer);
			}
			
			list.add(info);
		}
		
		return list;
	}

	/**
	 * Walks the NEIGHBOURS target layers of every query result and returns one NEIGHBOR_LAYER
	 * entry per matching query; returns an empty list when the query has no QUERYRESULTS.
	 */
	private static List<Extcallid_Info> collectNeighbourInfos(List<QUERY_Config> queries, QUERY_Config query) {
		
		if(query.getQUERYRESULTS() == null){
			return Collections.emptyList();
		}
		
		ArrayList<Extcallid_Info> extInfos = new ArrayList<>();
		
		for(QUERYRESULT_Config queryresults: query.getQUERYRESULTS().getQUERYRESULTS()){
			
			if(queryresults.getNEIGHBOURS() == null){
				continue;
			}
		
			for(TARGET_LAYER_Config config: queryresults.getNEIGHBOURS().getTARGET_LAYERS()){
				
				addNeighbourLayers(queries, extInfos, config);
			}
		}
		return extInfos;
	}

	/**
	 * Matches on the Layer_Identifier of the layer id mappings. Example: target identifier "ROADS"
	 * with queries A on layer ROADS and B on RIVERS adds one entry carrying A's id. A target that
	 * appears in several results adds its matches again, and a query on its own target layer lists
	 * itself.
	 */
	private static void addNeighbourLayers(List<QUERY_Config> queries, ArrayList<Extcallid_Info> extInfos,
			TARGET_LAYER_Config config) {
		for(QUERY_Config availableQuery: queries){
			if(Objects.isVoid(availableQuery.getExtcallid())){
				continue;
			}
			if(availableQuery.getParent() instanceof LAYER_Config){
				
				String layerIdentifier = ((LAYERID_MAPPING_Config) ((LAYER_Config) availableQuery.getParent()).getRef_Layerid_Mapping()).getLayer_Identifier();
				if(((LAYERID_MAPPING_Config) config.getRef_Layerid_Mapping()).getLayer_Identifier().equals(layerIdentifier)){
					
					Extcallid_Info neighbour = new Extcallid_Info();
					neighbour.setExtcallid(availableQuery.getExtcallid());
					neighbour.setExtcallid_Type(Extcallid_Type_List.NEIGHBOR___LAYER);
					
					extInfos.add(neighbour);
				}
			}
		}
	}
	
	/**
	 * Returns null when the layer has no repmodel or no map view exists for it; the check always
	 * uses the current session's map views, also when reached through getAllConfigured for a given
	 * project.
	 */
	private static String getRepmodelExtcallid(LAYER_Config parent) {
		REPMODEL_Config model = (REPMODEL_Config) parent.getRef_Repmodel();
		
		if(model == null){
			return null;
		}
		
		if(ProjectSession.getCurrent().getMapViews().getMapViewByRepmodel(model)==null){
			return null;
		} else {
			return model.getExtcallid();
		}
	}

	/**
	 * Adds one KEY_RESULT detail per distinct result field name; nothing is added when the query
	 * has no QUERYRESULTS.
	 */
	private static void addResultKeys(QUERY_Config query, Extcallid_Info querieInfo) {
		
		if(query.getQUERYRESULTS() == null){
			return;
		}
		
		for(String selfield: getResultFieldNames(query)){
			Extcallid_Info resultInfo = new Extcallid_Info();
			resultInfo.setExtcallid(selfield);
			resultInfo.setExtcallid_Type(Extcallid_Type_List.KEY___RESULT);
			querieInfo.getEXTCALLID_DETAILS().add(resultInfo);
		}

	}

	/**
	 * The HashSet drops duplicates and keeps no order. For example, two enabled results that both
	 * list NAME give a single NAME. Disabled results and disabled fields are left out, and the
	 * caller must make sure QUERYRESULTS is non-null.
	 */
	private static Set<String> getResultFieldNames(QUERY_Config query) {

		Set<String> resultNames = new HashSet<>();
		for(QUERYRESULT_Config queryresult: query.getQUERYRESULTS().getQUERYRESULTS()){
			
			if(queryresult.isDisabled()){
				continue;
			}
			
			if(queryresult.getRESULTFIELDS() == null){
				continue;
			}
			
			for(RESULTFIELD_Config field: queryresult.getRESULTFIELDS().getRESULTFIELDS()){
				
				if(field.isDisabled()){
					continue;
				}
				
				resultNames.add(field.getSelfield());
			}
		}
		return resultNames;
	}

	/**
	 * Processes all search fields from a given query
	 */
	private static void addSearchKeys(QUERY_Config query, Extcallid_Info buffer) {
		// Disabled search fields are skipped, and the details added to the buffer are typed
		// KEY_RESULT.
		if(query.getSEARCHFIELDS() != null){
			
			for(SEARCHFIELD_Config searchfield: query.getSEARCHFIELDS().getSEARCHFIELDS()){
				
				if(searchfield.isDisabled()){
					continue;
				}
				
				Extcallid_Info info = new Extcallid_Info();
				info.setExtcallid(searchfield.getSelfield());
				info.setExtcallid_Type(Extcallid_Type_List.KEY___RESULT);
				
				buffer.getEXTCALLID_DETAILS().add(info);
			}
		}
	}

	/**
	 * utility for obtaining mapping objects carrying Extcallid plus context info from the current user's allowed items
	 */
	private static void addAllowedInfos(List<Extcallid_Info> list, Class<? extends AuthorizationContext> typeClass, Extcallid_Type_List typeId){
		// Items that are not Named are skipped; for Named items the name is used as the external
		// call id, and a void name gives no entry.
		try{
			for(AuthorizationContext item: SessionUserResolver.getCurrentUserOrThrow().getAllowed(typeClass, EAuthorizableAction.ANY)){
				
				if(!(item instanceof Named)){
					continue;
				}
				
				String extcallid = ((Named) item).getName();
				
				if(!Objects.isVoid(extcallid)){
					Extcallid_Info info = new Extcallid_Info();
					info.setExtcallid(extcallid);
					info.setExtcallid_Type(typeId);
					
					// fetch the mapview Extcallid for the EditLayer's Repmodel:
					if(item instanceof EditLayer){
						// For edit layers the map view id is taken from the layer's toc entry
						// config; without a toc entry no map view id is set.
						MapViewNode mapview = ((EditLayer) item).getTocEntry();
						if(mapview != null){
							info.setExtcallid_Mapview(mapview.getConfig().getExtcallid());
						}
					}
					
					if(item instanceof GpParamTypeConverter){
						info.getEXTCALLID_DETAILS().addAll(GpParamTypeConverter.toExtcallidInfos(((GpParamTypeConverter) item).getConfig()));
					}
					// for Rep_Models
					if(typeId == Extcallid_Type_List.REPMODEL){
						
						// Same basemap view lookup as in addConfiguredInfos, but using the current
						// session project's tocs and the item's own basemap reference instead of
						// the first configured one.
						Map<String, ToggleableNode> mapA = ProjectSession.getCurrent().getProject().getBasemapModelTocs();
						
						BASEMAP_MODEL_REFERENCE_Config reference = ((TocConfigView) item).getBasemapReference();
						
						if(reference != null){
							
							// get 'Basemap' based on Id:
							LocalizedConfigParameter mapRef = (LocalizedConfigParameter) reference.getRef_Basemap_Model();
							Object refId = null;
							
							if(mapRef instanceof BASEMAP_MODEL_Config){
								refId = ((BASEMAP_MODEL_Config)mapRef).getId_Basemap_Model();
							} else if(mapRef instanceof BASEMAP_MODEL_BLANK_Config){
								refId = ((BASEMAP_MODEL_BLANK_Config)mapRef).getId_Basemap_Model();
							}
							
							ToggleableNode entry = mapA.get(refId);
							if(entry != null){
								info.setExtcallid_Basemapview(entry.getExtCallId());
							}
						}
					}
					
					list.add(info);
				}
			}
		} catch(Exception e){
			// A failure keeps the entries added so far and skips the remaining items of this type.
			ErrorHandler2.handleThrowable(e);
		}
		
	}
	
	/**
	 * Checks run in order and the first match wins. Example: a LAYER_Config with only
	 * RASTERCHOICE_POLYFC set gives RASTER_LAYER, and without either raster choice it gives
	 * QUERY_LAYER. A null or unrecognized parent gives QUERY_UNKNOWN.
	 */
	private static Extcallid_Type_List classifyQueryType(Object parent){
		
		if(parent==null){
			return Extcallid_Type_List.QUERY___UNKNOWN;
		}
		
		if(parent instanceof GeolocatorFeatureQuery || parent instanceof GEOLOCATOR_Config) {
			return Extcallid_Type_List.QUERY___GEOLOCATOR;
		} else if(parent instanceof WfsDataset || parent instanceof FEATURE_TYPE_Config){
			return Extcallid_Type_List.QUERY___WFS;
		} else if(parent instanceof FtsUserQueryFunction){
			return Extcallid_Type_List.QUERY___FTS;
		} else if(parent instanceof UserQueryLayer || parent instanceof LAYER_Config){
			// Raster Layer?
			
			if((parent instanceof UserQueryLayer && hasRasterChoice(((UserQueryLayer) parent).getLayerConfig()))
					|| (parent instanceof LAYER_Config && hasRasterChoice((LAYER_Config) parent))){
				return Extcallid_Type_List.RASTER___LAYER;
			}
			return Extcallid_Type_List.QUERY___LAYER;
		} else if(parent instanceof AttributiveTable || parent instanceof TABLE_Config) {
			return Extcallid_Type_List.QUERY___TABLE;
		}
		
		return Extcallid_Type_List.QUERY___UNKNOWN;
	}
	
	/**
	 * True when either raster choice is set; a null config, for example a UserQueryLayer without a
	 * layer config, counts as no raster.
	 */
	private static boolean hasRasterChoice(LAYER_Config config){
		return (config != null && (config.getRASTERCHOICE() != null || config.getRASTERCHOICE_POLYFC() != null));
	}
	
	/**
	 * False for anything that is not a layer, and for layers without an EXT_FILTER.
	 */
	private static boolean hasDefaultFeatureVisibility(ConfigParameter param){
		boolean defaultFeatureDisplay = false;
		if(param instanceof LAYER_Config){
			
			// the layer may have no filter config:
			if(((LAYER_Config) param).getEXT_FILTER() != null){
				defaultFeatureDisplay = ((LAYER_Config) param).getEXT_FILTER().isDefault_Feature_Visibility();
			}	
		}
		return defaultFeatureDisplay;
	}
	
/**
 * False for anything that is not a layer.
 */
private static boolean usesDynseg(ConfigParameter param){
		boolean usesDynseg = false;
		if(param instanceof LAYER_Config){
			usesDynseg = ((LAYER_Config) param).isUse_Dynseg();
		}
		return usesDynseg;
	}
	
}
