/*
 * Turns the request's response model into a JSON or JSONP HTTP response body.
 * renderMergedOutputModel takes the RES_Client from the model. When it has a REST part, it copies
 * that part's flags and passes each present sub-result through a private static converter into a
 * named top-level key. META descriptions are added afterwards, whether or not REST is present. The
 * converters only read beans and build new JSONObject and JSONArray trees; apart from the key
 * constants they share no state, and several nest into each other (project info into extcallid
 * infos into map infos and tiles). An UncheckedException raised while building becomes a localized
 * EXCEPTION message instead of failing the request, and a non-void callback from the REST part
 * wraps the finished text as a JSONP call.
 */
package com.tormerel.core.modelandview;

import com.esri.arcgis.server.json.JSONArray;
import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.comm.beans.wocomm_cs.CRS_INFO_Client;
import com.tormerel.comm.beans.wocomm_cs.Editlayer_Info;
import com.tormerel.comm.beans.wocomm_cs.Extcallid_Info;
import com.tormerel.comm.beans.wocomm_cs.FEATURE_LOCATIONS_Client;
import com.tormerel.comm.beans.wocomm_cs.FEATURE_LOCATION_Client;
import com.tormerel.comm.beans.wocomm_cs.FEATURE_RETURNKEY_Client;
import com.tormerel.comm.beans.wocomm_cs.FULL_EXTENT_Client;
import com.tormerel.comm.beans.wocomm_cs.Json_Returnkey;
import com.tormerel.comm.beans.wocomm_cs.MAP_EXPORT_Client;
import com.tormerel.comm.beans.wocomm_cs.METAINFOS_Client;
import com.tormerel.comm.beans.wocomm_cs.METAINFO_Client;
import com.tormerel.comm.beans.wocomm_cs.META_Client;
import com.tormerel.comm.beans.wocomm_cs.Mapinfo;
import com.tormerel.comm.beans.wocomm_cs.PROJECTINFO_Client;
import com.tormerel.comm.beans.wocomm_cs.PROJECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.QUERY_RETURNKEY_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_FTS_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_FTS_RESULT_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_FTS_SUGGESTIONS_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_FTS_SUGGESTION_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_GEOLOC_CENTER_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_GP_ERROR;
import com.tormerel.comm.beans.wocomm_cs.REST_GP_MESSAGE;
import com.tormerel.comm.beans.wocomm_cs.REST_GP_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_GP_RESULT_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_MAPTIP_RESULT_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_MULTI_IDENTIFY_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_MULTI_IDENTIFY_LAYER_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.SEARCH_RESULT_Client;
import com.tormerel.comm.beans.wocomm_cs.SNAP_Client;
import com.tormerel.comm.beans.wocomm_cs.TOOL_WEB_INTEGRATION_Client;
import com.tormerel.comm.beans.wocomm_cs.Tileinfo;
import com.tormerel.comm.beans.wocomm_cs.UNITS_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.SupportedLocale;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.MimeType;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 
 * A view that renders the response model as JSON
 *
 */
public class ResponseJsonView extends DescriptionView
{
   //  *** Fields ***
   private static final String EXTCALLID_KEY = "extcallid";
   /**
    * Key names reused by several converters, so top-level, per-location and per-GP-result flags
    * share one spelling; KEYNAME_KEY is the base that keyWithSuffix extends with a postfix.
    */
   private static final String SUCCESS_KEY = "success";
   private static final String KEYNAME_KEY = "keyname";

   //  *** Overridden methods ***
   @Override
   protected void renderMergedOutputModel(final Map model,
         final HttpServletRequest request,
         final HttpServletResponse response) throws Exception
   {
      // Not final because the FTS-suggestions branch swaps in a different object; every other step
      // adds keys to this one.
      JSONObject json = new JSONObject();
      // Declared outside the try so that a callback read before an UncheckedException still wraps
      // the EXCEPTION response as JSONP.
      String callback = null;
      try
      {
         // Without a REST part, the only keys this method adds are META and CODE, or EXCEPTION.
         final RES_Client res = getResClient(model);
         final REST_Client rest = res.getREST();
         
         if (rest != null)
         {
            callback = rest.getCallback();
            final String action = rest.getAction();
            // While REST is present, clients always get an action key: the requested action, or
            // "default" when none is set.
            if (action != null)
            {
               json.put("action", action);
            }            
            else
            {
               json.put("action", "default");
            }
            
            // Boolean flags are copied only when set, so a null flag leaves the key out rather
            // than sending false.
            if (rest.isContainsBufferResult() != null)
            {
               json.put("containsBufferResult", rest.isContainsBufferResult());
            }
            
            if (rest.isSuccess() != null)
            {
               json.put(SUCCESS_KEY, rest.isSuccess());
            }
            
            if (rest.getSuccess_Multiedit() != null)
            {
               json.put("success_multiedit", rest.getSuccess_Multiedit());
            }
            
            // SNAP is read from the RES part, not from REST, yet it is only emitted inside this
            // REST branch.
            final SNAP_Client snap = res.getSNAP();
            if (snap != null)
            {
               json.put("SNAP_POINTS", snapToJson(snap));
            }
            
            final MAP_EXPORT_Client mapExport = rest.getMAP_EXPORT();
            if (mapExport != null)
            {
               json.put("MAP", mapExportToJson(mapExport));
            }
            
            final FEATURE_LOCATIONS_Client featureLocations = rest.getFEATURE_LOCATIONS();
            if (featureLocations != null)
            {
               json.put("FEATURES", featureLocationsToJson(featureLocations));
            }
            
            final METAINFOS_Client metainfos = rest.getMETAINFOS();
            if (metainfos != null)
            {
               json.put("METAINFO", metaInfosToJson(metainfos));
            }
            
            final PROJECTINFO_Client projectinfo = rest.getPROJECTINFO();
            if (projectinfo != null)
            {
               json.put("PROJECTINFO", projectInfoToJson(projectinfo));
            }
            
            final REST_GEOLOC_CENTER_Client restGeolocCenter = rest.getREST_GEOLOC_CENTER();
            if (restGeolocCenter != null)
            {
               json.put("GEOLOC_CENTER", geolocCenterToJson(restGeolocCenter));
            }
            
            final REST_MAPTIP_RESULT_Client restMaptipResult = rest.getREST_MAPTIP_RESULT();
            // FEATURE_LOCATIONS must also be present, because maptipToJson builds on
            // featureLocationsToJson, which iterates those locations.
            if (restMaptipResult != null && restMaptipResult.getFEATURE_LOCATIONS() != null)
            {
               json.put("MAPTIP", maptipToJson(restMaptipResult));
            }
            
            final REST_FTS_SUGGESTIONS_Client restFtsSuggestions = rest.getREST_FTS_SUGGESTIONS();
            final REST_FTS_RESULTS_Client restFtsResults = rest.getREST_FTS_RESULTS();
            // FTS results take precedence; suggestions are used only when there are no results.
            if (restFtsResults != null)
            {
               json.put("RESULTS", ftsResultsToJson(restFtsResults));
            }
            else if (restFtsSuggestions != null)
            {
               // This replaces the whole object. Keys written so far (action, the success flags,
               // SNAP_POINTS, MAP, FEATURES, METAINFO, PROJECTINFO, GEOLOC_CENTER, MAPTIP) are
               // dropped, and the suggestion object then receives GEOPROCESSING, REPROJECT,
               // response_id and META from the later steps.
               json = ftsSuggestionsToJson(restFtsSuggestions);
            }
            
            final REST_GP_RESULTS_Client restGpResults = rest.getREST_GP_RESULTS(); 
            if (restGpResults != null)
            {
                json.put("GEOPROCESSING", gpResultsToJson(restGpResults));            	
            }
            
            // Both checks are needed: a present REPROJECT with an empty projection list produces
            // no key.
            if (rest.getREPROJECT() != null && !rest.getREPROJECT().getPROJECTIONS().isEmpty())
            {
               json.put("REPROJECT", projectionsToJson(rest.getREPROJECT().getPROJECTIONS())); 
            }
            
            if (rest.getREST_MULTI_IDENTIFY_RESULT() != null && !rest.getREST_MULTI_IDENTIFY_RESULT().getREST_MULTI_IDENTIFY_LAYERS().isEmpty())
            {
               json.put("REST_MULTI_IDENTIFY", multiIdentifyLayersToJson(rest.getREST_MULTI_IDENTIFY_RESULT().getREST_MULTI_IDENTIFY_LAYERS()));
            }
            
            
            // Written last in the REST branch, so it is kept even after the suggestions
            // replacement above.
            json.put("response_id",res.getId_Res());
         }
         
         final META_Client meta = res.getMETA();
         if (meta != null)
         {
            // Apostrophes in the description text are percent-encoded as %27 before it is stored;
            // CODE comes from the same META through the inherited getFirstCode.
            json.put("META", buildDescriptions(meta).replaceAll("'","%27")); 
            json.put("CODE", getFirstCode(meta)); 
         }
      }
      catch (UncheckedException e)
      {
         // Only UncheckedException is caught here. Keys put before the throw stay in the object,
         // so a client may see partial results beside EXCEPTION; other exceptions propagate out of
         // the view.
         json.put("EXCEPTION", exceptionToMessage(e));
      }
      if (Logs.CLIENT.isDebugEnabled())
      {
         // toString(2) pretty-prints with a two-space indent for the log only; the response body
         // uses the compact form below.
         Logs.CLIENT.debug("comm_app2wid:" + FileUtil.LINE_SEPARATOR + json.toString(2));
      }
      String jsonString = json.toString();
          
      // JSONP: wrap the JSON in the requested callback function
      if(!Objects.isVoid(callback))
      {
         // The JSON is passed as a single-quoted string argument, so backslashes are doubled
         // before quotes are escaped; in the other order, the backslash added before each quote
         // would be doubled too. Example: callback cb and JSON {"n":"it's"} give
         // cb('{"n":"it\'s"}').
         jsonString = callback + "('" + jsonString.replace("\\", "\\\\").replace("'", "\\'") + "')"; 
      }
      // The text is encoded as UTF-8 and written as raw bytes to the output stream; the content
      // type is the JSON one even when the body is a JSONP call.
      byte[] buf = jsonString.getBytes(TextEncoding.UTF_8.getCharsetName());
      response.setContentType(MimeType.APP_JSON.getMimeType());
      response.getOutputStream().write(buf);
   }
   
   //  *** private methods ***
   
   private static JSONObject maptipToJson(final REST_MAPTIP_RESULT_Client maptip)
   {
      // Starts from the feature-location object and adds the maptip settings to it. These keys use
      // append, so each holds an array, and a single value becomes a one-element array; layer_name
      // is added even when MAPTIP_INFO is null.
      final JSONObject meta = featureLocationsToJson(maptip.getFEATURE_LOCATIONS());
      if (maptip.getMAPTIP_INFO() != null)
      {
         meta.append("maptip_offset_x_px", maptip.getMAPTIP_INFO().getMaptip_Offset_X_Px());
         meta.append("maptip_offset_y_px", maptip.getMAPTIP_INFO().getMaptip_Offset_Y_Px());
         meta.append("url", maptip.getMAPTIP_INFO().getUrl());
         meta.append("transparency", maptip.getMAPTIP_INFO().getTransparency());
      }
      meta.append("layer_name", maptip.getLayer_Name());
      return meta;
   }
   
   /**
    * Collects every projection under the single key projections with append, giving
    * {"projections":[...]} in list order; an empty list would give an empty object, which the
    * caller avoids by checking isEmpty first.
    */
   private static JSONObject projectionsToJson(final List<PROJECTION_Client> projections)
   {
      final JSONObject json = new JSONObject();
      final Iterator<PROJECTION_Client> iterator = projections.iterator();
      while (iterator.hasNext())
      {
         final PROJECTION_Client projection = iterator.next();
         final JSONObject jsonProj = new JSONObject();
         jsonProj.put("from_projection", projection.getFrom_Projection());
         jsonProj.put("to_projection", projection.getTo_Projection());
         jsonProj.put("from_x", projection.getFrom_X());
         jsonProj.put("from_y", projection.getFrom_Y());
         jsonProj.put("to_x", projection.getTo_X());
         jsonProj.put("to_y", projection.getTo_Y());
         
         json.append("projections", jsonProj);
      }
      return json;
   }
   
   /**
    * Builds a REST_MULTI_IDENTIFY_LAYER array with one entry per layer, each holding its extcallid
    * and a REST_MULTI_IDENTIFY_FEATURE array. A layer without features gets no feature key at all,
    * because append creates the key only when it is called.
    */
   private static JSONObject multiIdentifyLayersToJson(final List<REST_MULTI_IDENTIFY_LAYER_Client> multiIdentifyLayers)
   {
      final JSONObject json = new JSONObject();
      final Iterator<REST_MULTI_IDENTIFY_LAYER_Client> iterator = multiIdentifyLayers.iterator();
      while (iterator.hasNext())
      {
         final REST_MULTI_IDENTIFY_LAYER_Client multiIdentifyLayer = iterator.next();
         final JSONObject jsonProj = new JSONObject();
         jsonProj.put(EXTCALLID_KEY,multiIdentifyLayer.getExtcallid());
         final Iterator<REST_MULTI_IDENTIFY_FEATURE_Client> iteratorFeature = multiIdentifyLayer.getREST_MULTI_IDENTIFY_FEATURES().iterator();
         while (iteratorFeature.hasNext())
         {
            final REST_MULTI_IDENTIFY_FEATURE_Client identifyFeature = iteratorFeature.next();
            final JSONObject featureJson = new JSONObject();
            featureJson.put("layer_id", identifyFeature.getLayer_Id());
            featureJson.put("feature_id", identifyFeature.getFeature_Id());
            featureJson.put("display_value", identifyFeature.getDisplay_Value());
            jsonProj.append("REST_MULTI_IDENTIFY_FEATURE", featureJson);  
         }
         
         json.append("REST_MULTI_IDENTIFY_LAYER", jsonProj);
      }
      return json;
   }
   
   /**
    * Looks up the message text for the exception's code key in the default language, while the
    * parameters are rendered for EN_US; the true flag is passed through to Messages as given.
    */
   private static String exceptionToMessage(final UncheckedException e)
   {
      final Messages messages = Messages.getInstance();

      return messages.getMessage(Language.getDefault(),
            e.getCode().getKey(), true, e.getParameters(SupportedLocale.EN_US));
   }
   
   /**
    * Flattens the key/value pairs into one object; put overwrites, so with duplicate keys the last
    * pair in the list wins.
    */
   private static JSONObject metaInfosToJson(final METAINFOS_Client metainfos)
   {
      final JSONObject jsonMetainfo = new JSONObject();
      final List<METAINFO_Client> infos = metainfos.getMETAINFOS();
      final Iterator<METAINFO_Client> iterator = infos.iterator();
      
      while (iterator.hasNext())
      {
         final METAINFO_Client info = iterator.next();
         jsonMetainfo.put(info.getKey(), info.getValue());
      }
      return jsonMetainfo;
   }
   
   /**
    * Required settings are always written, and optional parts only when present. The edit-layer
    * and extcallid lists must be non-null, since isEmpty is called on them directly.
    */
   private static JSONObject projectInfoToJson(final PROJECTINFO_Client projectInfo)
   {
      final JSONObject json = new JSONObject();
      json.put("projectname", projectInfo.getProjectname());
      json.put("scales", projectInfo.getMap_Scales());
      json.put("search_min_length", projectInfo.getSearch_Min_Length());
      json.put("search_timeout", projectInfo.getSearch_Timeout());
      json.put("scale_geoloc", projectInfo.getScale_Geoloc());
      json.put("max_time_geoloc", projectInfo.getMax_Time_Geoloc());
      json.put("target_accuracy_geoloc", projectInfo.getTarget_Accuracy_Geoloc());
      json.put("polling_time_geoloc",projectInfo.getPolling_Time_Geoloc());
      
      json.put("pixeltolerance", projectInfo.getPixeltolerance());
      json.put("maptip", projectInfo.isMaptip());
      json.put("maptip_selectable", projectInfo.isMaptip_Selectable());
      json.put("length_unit_name", projectInfo.getLength_Unit_Name());
      json.put("length_unit_in_mm", projectInfo.getLength_Unit_In_Mm());
      json.put("fts", projectInfo.isFts());
      json.put("click_info_projections_present", projectInfo.isClick_Info_Projections_Present());
      json.put("has_raster", projectInfo.isHas_Raster());
      
      // isNotBlank skips null, empty and whitespace-only values, so these two keys appear only
      // with real content.
      if (StringUtils.isNotBlank(projectInfo.getExtcallid_Mapview_Init()))
      {
         json.put("extcallid_mapview_init", projectInfo.getExtcallid_Mapview_Init());
      }
     
      if (StringUtils.isNotBlank(projectInfo.getExtcallid_Basemapview_Init()))
      {
         json.put("extcallid_basemapview_init", projectInfo.getExtcallid_Basemapview_Init());
      }
      
      if (projectInfo.getFULL_EXTENT() != null)
      {
         json.put("FULL_EXTENT",fullExtentToJson(projectInfo));
      }
      
      // An empty edit-layer list leaves the editlayers key out; otherwise the layers go into an
      // array in list order.
      if (!projectInfo.getEditlayers().isEmpty())
      {
         final JSONArray array = new JSONArray();
         final Iterator<Editlayer_Info> iterator = projectInfo.getEditlayers().iterator();
         while (iterator.hasNext())
         {
            final Editlayer_Info info = iterator.next();
            array.put(editlayerInfoToJson(info));
         }
         json.put("editlayers",array);
      }
      
      if (!projectInfo.getEXTCALLID_INFOS().isEmpty())
      {
         json.put("extcallid_infos",extcallidInfosToJson(projectInfo.getEXTCALLID_INFOS()));
      }
     
      // Both the tool holder and its list are null-checked; an empty list still yields an empty
      // CUSTOM_TOOLS array.
      if (projectInfo.getMAPWIDGET_CUSTOM_TOOLS() != null && projectInfo.getMAPWIDGET_CUSTOM_TOOLS().getTOOL_WEB_INTEGRATIONS() != null)
      {
         json.put("CUSTOM_TOOLS",toolWebIntegrationsToJson(projectInfo.getMAPWIDGET_CUSTOM_TOOLS().getTOOL_WEB_INTEGRATIONS()));
      }
      
      if (projectInfo.getCRS_INFO() != null)
      {
         json.put("CRS_INFO",crsInfoToJson(projectInfo));
      }
      
      // BooleanUtils.isTrue maps null to false, so these two keys are always present as plain
      // booleans.
      json.put("measureline", BooleanUtils.isTrue(projectInfo.isMeasureline()));
      json.put("measurearea", BooleanUtils.isTrue(projectInfo.isMeasurearea()));
      json.put("default_length_unit",projectInfo.getDefault_Length_Unit());
      json.put("default_area_unit",projectInfo.getDefault_Area_Unit());
     
      if (projectInfo.getUNITS() != null)
      {
         json.put("UNITS", unitsToJson(projectInfo));
      }
      return json;
   }
   
   /**
    * Takes the whole project info and reads CRS_INFO itself, so it depends on the caller having
    * checked that CRS_INFO is non-null.
    */
   private static JSONObject crsInfoToJson(final PROJECTINFO_Client projectInfo)
   {
      final CRS_INFO_Client crsInfoClient = projectInfo.getCRS_INFO();
      final JSONObject crsInfo = new JSONObject();
      crsInfo.put("epsg_code", crsInfoClient.getEpsg_Code());
      crsInfo.put("wkt", crsInfoClient.getWkt());
      crsInfo.put("name", crsInfoClient.getName());
      return crsInfo;
   }
   
   /**
    * Like crsInfoToJson, this relies on the caller's null check, here of FULL_EXTENT; the extent
    * is sent as min and max x and y plus the enforce flag.
    */
   private static JSONObject fullExtentToJson(final PROJECTINFO_Client projectInfo)
   {
      final FULL_EXTENT_Client fullExtentClient = projectInfo.getFULL_EXTENT();
      final JSONObject fullExtentInfo = new JSONObject();
      
      fullExtentInfo.put("enforce_full_extent", fullExtentClient.isEnforce_Full_Extent());
      fullExtentInfo.put("xmin", fullExtentClient.getXmin());
      fullExtentInfo.put("ymin", fullExtentClient.getYmin());
      fullExtentInfo.put("xmax", fullExtentClient.getXmax());
      fullExtentInfo.put("ymax", fullExtentClient.getYmax());
      return fullExtentInfo;
   }
   
   /**
    * Appends each unit name to the arrays area_units and length_units. An empty list leaves its
    * key out instead of sending an empty array, and both lists must be non-null.
    */
   private static JSONObject unitsToJson(final PROJECTINFO_Client projectInfo)
   {
      final JSONObject unitInfos = new JSONObject();
      final UNITS_Client unitsClient = projectInfo.getUNITS();
      final Iterator<String> iterateArea = unitsClient.getArea_Units().iterator();
      while (iterateArea.hasNext())
      {
         final String areaUnit = iterateArea.next();
         unitInfos.append("area_units", areaUnit);
      }

      final Iterator<String> iterateLength = unitsClient.getLength_Units().iterator();
      while (iterateLength.hasNext())
      {
         final String lengthUnit = iterateLength.next();
         unitInfos.append("length_units", lengthUnit);
      }
      return unitInfos;
   }
   
   /**
    * Builds one JSON object per tool, in list order. getMethod() must be non-null because value()
    * is called on it, and the client key show_click_point carries the bean's use-click-icon flag.
    */
   private static JSONArray toolWebIntegrationsToJson(final List<TOOL_WEB_INTEGRATION_Client> toolWebIntegrations)
   {
      final JSONArray array = new JSONArray();
      final Iterator<TOOL_WEB_INTEGRATION_Client> iterator = toolWebIntegrations.iterator();
      while (iterator.hasNext())
      {
         final TOOL_WEB_INTEGRATION_Client info = iterator.next();
         final JSONObject json = new JSONObject();
         json.put("method", info.getMethod().value());
         json.put("extern_appurl", info.getExtern_Appurl());
         json.put("javascript_function", info.getJavascript_Function());
         json.put("tool_mode", info.getTool_Mode());
         json.put("show_click_point", info.isUse_Click_Icon());
         json.put(EXTCALLID_KEY, info.getExtcallid());
             
         array.put(json);  
      }
      return array;
   }
   
   
   /**
    * Public, unlike the other converters, so code outside this view can call it; each entry goes
    * through extcallidInfoToJson, details included.
    */
   public static JSONArray extcallidInfosToJson(final List<Extcallid_Info> extcallidInfos)
   {
      final JSONArray array = new JSONArray();
      final Iterator<Extcallid_Info> iterator = extcallidInfos.iterator();
      while (iterator.hasNext())
      {
         final Extcallid_Info extcallidInfo = iterator.next();
         array.put(extcallidInfoToJson(extcallidInfo));
      }
      return array;
   }
   
   /**
    * Only extcallid is always written. Every other attribute appears only when non-null, and the
    * type fields are sent through value(). EXTCALLID_DETAILS must be non-null and is converted
    * recursively, so the nesting depth follows the bean tree.
    */
   private static JSONObject extcallidInfoToJson(final Extcallid_Info extcallidInfo)
   {
      final JSONObject extcallidJsonInfo = new JSONObject();
         
      extcallidJsonInfo.put(EXTCALLID_KEY, extcallidInfo.getExtcallid());
      if (extcallidInfo.getExtcallid_Type() != null)
      {
         extcallidJsonInfo.put("extcallid_type", extcallidInfo.getExtcallid_Type().value());
      }
      if (extcallidInfo.isExtcallid_Filtered() != null)
      {
         extcallidJsonInfo.put("extcallid_filtered", extcallidInfo.isExtcallid_Filtered());
      }
      if (extcallidInfo.isExtcallid_Route() != null)
      {
         extcallidJsonInfo.put("extcallid_route", extcallidInfo.isExtcallid_Route());
      }
      if (extcallidInfo.getExtcallid_Mapview() != null)
      {
         extcallidJsonInfo.put("extcallid_mapview", extcallidInfo.getExtcallid_Mapview());
      }
      
      if (extcallidInfo.getExtcallid_Basemapview() != null)
      {
         extcallidJsonInfo.put("extcallid_basemapview", extcallidInfo.getExtcallid_Basemapview());
      }
      
      if (extcallidInfo.isGp_Param_Mandatory() != null)
      {
         extcallidJsonInfo.put("gp_param_mandatory", extcallidInfo.isGp_Param_Mandatory());
      }
      
      if (extcallidInfo.getGp_Param_Direction() != null)
      {
         extcallidJsonInfo.put("gp_param_direction", extcallidInfo.getGp_Param_Direction());
      }
      
      if (extcallidInfo.getGp_Param_Type() != null)
      {
         extcallidJsonInfo.put("gp_param_type", extcallidInfo.getGp_Param_Type().value());
      }
      
      if (!extcallidInfo.getEXTCALLID_DETAILS().isEmpty())
      {
         final JSONArray array = new JSONArray();
         final Iterator<Extcallid_Info> iterator = extcallidInfo.getEXTCALLID_DETAILS().iterator();
         while (iterator.hasNext())
         {
            final Extcallid_Info detailInfo = iterator.next();
            array.put(extcallidInfoToJson(detailInfo));
         }
         extcallidJsonInfo.put("extcallid_details",array);
      }
      
      if (extcallidInfo.getExtcallid_Buffer() != null)
      {
         // The buffer is a Mapinfo and reuses the map-info converter, tiles included.
         extcallidJsonInfo.put("extcallid_buffer",mapInfoToJson(extcallidInfo.getExtcallid_Buffer()));
      }
      return extcallidJsonInfo;
   }
      
   
   /**
    * snap_tolerance_geo goes through String.valueOf and is therefore sent as text, unlike the
    * other fields. edit_fields is left out when the list is null or empty.
    */
   private static JSONObject editlayerInfoToJson(final Editlayer_Info editlayer)
   {
      final JSONObject editlayerJson = new JSONObject();
      
      editlayerJson.put("layername", editlayer.getLayername());
      editlayerJson.put("geometry_type", editlayer.getGeometry_Type());
      editlayerJson.put("snap_profile_id", editlayer.getSnap_Profile_Id());
      editlayerJson.put("snap_tolerance_geo", String.valueOf(editlayer.getSnap_Tolerance_Geo()));
      if (editlayer.getEdit_Fields() != null)
      {
         final Iterator<String> iterator = editlayer.getEdit_Fields().iterator();
         
         while (iterator.hasNext())
         {
            final String field = iterator.next();
            editlayerJson.append("edit_fields", field);
         }
      }
      
      return editlayerJson;
   }
  
   /**
    * Shared by the FEATURES and MAPTIP outputs. Key names and query ids go to top-level keys named
    * with each entry's postfix. Each location then becomes one COORDS entry with its optional
    * values, search results, raster choice and return-key values.
    */
   private static JSONObject featureLocationsToJson(final FEATURE_LOCATIONS_Client featureLocations)
   {
      final JSONObject json = new JSONObject();
      // keynames
      Iterator<Json_Returnkey> iterateKeys = featureLocations.getJSON_RETURNKEIES().iterator();
      while (iterateKeys.hasNext())
      {
         Json_Returnkey key = iterateKeys.next();
         // Example: postfix "_A" appends the name under keyname_A, while a void postfix uses plain
         // keyname, so several unsuffixed names collect in one array.
         json.append(keyWithSuffix(KEYNAME_KEY, key.getPostfix()), key.getName());
      }
      // queryIDs
      Iterator<QUERY_RETURNKEY_Client> iterateQueryIds = featureLocations.getQUERY_RETURNKEIES().iterator();
      while (iterateQueryIds.hasNext())
      {
         QUERY_RETURNKEY_Client queryId = iterateQueryIds.next();
         json.append(keyWithSuffix("queryID", queryId.getPostfix()), queryId.getName());
      }
      // Coords
      Iterator<FEATURE_LOCATION_Client> iterateCoords = featureLocations.getFEATURE_LOCATIONS().iterator();
      while (iterateCoords.hasNext())
      {
         FEATURE_LOCATION_Client coord = iterateCoords.next();
         JSONObject jsonCoord = new JSONObject();
         // Each attribute is added only when non-null, so clients must treat an absent key as an
         // unset value.
         if (coord.getEditaction() != null) jsonCoord.put("editaction", coord.getEditaction());
         if (coord.isSuccess() != null) jsonCoord.put(SUCCESS_KEY, coord.isSuccess());
         if (coord.getObjectid() != null) jsonCoord.put("objectid", coord.getObjectid());
         if (coord.getX() != null) jsonCoord.put("x", coord.getX());
         if (coord.getY() != null) jsonCoord.put("y", coord.getY());
         if (coord.getXgeo() != null) jsonCoord.put("xgeo", coord.getXgeo());
         if (coord.getYgeo() != null) jsonCoord.put("ygeo", coord.getYgeo());
         if (coord.getMessage() != null) jsonCoord.put("message", coord.getMessage());
         Iterator<SEARCH_RESULT_Client> iterateSearchResults = coord.getSEARCH_RESULTS().iterator();
         while (iterateSearchResults.hasNext())
         {
            SEARCH_RESULT_Client searchResult = iterateSearchResults.next();
            JSONObject jsonSearch = searchResultToJson(searchResult);
            jsonCoord.append("search_result", jsonSearch);
         }
         // queryID is put without the null guard used by the attributes above.
         jsonCoord.put("queryID", coord.getQueryID());
         if (coord.getRASTERCHOICE() != null)
         {
            JSONObject jsonRaster = new JSONObject();
            jsonRaster.put("raster_target_value", coord.getRASTERCHOICE().getRaster_Target_Value());
            jsonCoord.put("rasterchoice", jsonRaster);
         }
         Iterator<FEATURE_RETURNKEY_Client> iterateValues = coord.getFEATURE_RETURNKEIES().iterator();
         while (iterateValues.hasNext())
         {
            FEATURE_RETURNKEY_Client value = iterateValues.next();
            // The value key takes the entry's postfix but keytarget does not, so all targets of a
            // location share one array.
            jsonCoord.append(keyWithSuffix("keyvalue", value.getPostfix()), value.getValue());
            if (value.getTarget() != null)
            {
               jsonCoord.append("keytarget", value.getTarget());
            }
            else
            {
               // Appending null when there is no target keeps one keytarget entry per return key,
               // so the n-th target matches the n-th return key in iteration order.
               jsonCoord.append("keytarget", null);
            }
         }
         json.append("COORDS", jsonCoord);
      }
      return json;
   }

   /**
    * Copies one column name and value pair of a search result.
    */
   private static JSONObject searchResultToJson(final SEARCH_RESULT_Client searchResult)
   {
      final JSONObject json = new JSONObject();
      json.put("column_name", searchResult.getColumn_Name());
      json.put("column_value", searchResult.getColumn_Value());
      return json;
   }

   private static JSONObject geolocCenterToJson(final REST_GEOLOC_CENTER_Client geolocCenter)
   {
      // Only the centre's x and y are sent; no spatial reference is attached.
      final JSONObject json = new JSONObject();
      json.put("x", geolocCenter.getX());
      json.put("y", geolocCenter.getY());
      return json;
   }

   /**
    * Returns only a SUGGESTIONS array of fts_id and object_name pairs, and the caller uses this
    * object as the whole response body; an empty suggestion list gives an empty object.
    */
   private static JSONObject ftsSuggestionsToJson(final REST_FTS_SUGGESTIONS_Client restFtsSuggestions)
   {
      final JSONObject json = new JSONObject();
      final Iterator<REST_FTS_SUGGESTION_Client> iterateSuggestions = restFtsSuggestions.getREST_FTS_SUGGESTIONS().iterator();
      while (iterateSuggestions.hasNext())
      {
         final REST_FTS_SUGGESTION_Client ftsSuggestion = iterateSuggestions.next();
         final JSONObject jsonSuggestion = new JSONObject();
         jsonSuggestion.put("fts_id", ftsSuggestion.getFts_Id());
         jsonSuggestion.put("object_name", ftsSuggestion.getObject_Name());
         json.append("SUGGESTIONS", jsonSuggestion);
      }
      return json;
   }

   /**
    * Uses the same postfixed keyname scheme as featureLocationsToJson. Each result becomes a
    * FEATURES entry with its coordinates and postfixed keyvalue arrays, with no keytarget.
    */
   private static JSONObject ftsResultsToJson(final REST_FTS_RESULTS_Client restFtsResults)
   {
      final JSONObject json = new JSONObject();
      Iterator<Json_Returnkey> iterateKeys = restFtsResults.getJSON_RETURNKEIES().iterator();
      while (iterateKeys.hasNext())
      {
         Json_Returnkey key = iterateKeys.next();
         json.append(keyWithSuffix(KEYNAME_KEY, key.getPostfix()), key.getName());
      }

      Iterator<REST_FTS_RESULT_Client> iterateResults = restFtsResults.getREST_FTS_RESULTS().iterator();
      while (iterateResults.hasNext())
      {
         REST_FTS_RESULT_Client result = iterateResults.next();
         JSONObject jsonResult = new JSONObject();
         jsonResult.put("coord_x", result.getCoord_X());
         jsonResult.put("coord_y", result.getCoord_Y());
         Iterator<FEATURE_RETURNKEY_Client> iterateValues = result.getFEATURE_RETURNKEIES().iterator();
         while (iterateValues.hasNext())
         {
            FEATURE_RETURNKEY_Client value = iterateValues.next();
            jsonResult.append(keyWithSuffix("keyvalue", value.getPostfix()), value.getValue());
         }
         json.append("FEATURES", jsonResult);
      }
      
      // extcallid_query is appended, so even this single value is sent as an array entry.
      json.append("extcallid_query", restFtsResults.getQuery_ExtcallId());
      Iterator<String> iterateFields = restFtsResults.getQuery_Search_Fields().iterator();
      while (iterateFields.hasNext())
      {
         String  field = iterateFields.next();
         json.append("query_search_fields", field);
      }
      
      return json;
   }
   
   /**
    * Wraps every GP result in a gp_results array; with no results the object stays empty.
    */
   private static JSONObject gpResultsToJson(final REST_GP_RESULTS_Client restGpResults)
   {
	   final JSONObject json = new JSONObject();
	   
	   final Iterator<REST_GP_RESULT_Client> iteratorGpResult = restGpResults.getREST_GP_RESULTS().iterator();
	   while (iteratorGpResult.hasNext())
	   {
		  final REST_GP_RESULT_Client gpResult = iteratorGpResult.next();
		  json.append("gp_results", gpResultToJson(gpResult));
	   }
	   return json;
   }
   
   private static JSONObject gpResultToJson(final REST_GP_RESULT_Client gpResult)
   {
	   final JSONObject json = new JSONObject();
	   
	   // getJSON_RETURNKEY must be non-null. Its name is sent as the result's extcallid, and its
	   // postfix only when not void.
	   json.put(EXTCALLID_KEY, gpResult.getJSON_RETURNKEY().getName());
	   putIfNotVoid(json,"postfix",gpResult.getJSON_RETURNKEY().getPostfix());
	   putIfNotVoid(json,"jobId",gpResult.getJobId());

	   json.put(SUCCESS_KEY, gpResult.isSuccess());
	   
	   // error is added only when the result carries one.
	   Optional.ofNullable(gpResult.getError())
	   		.map(ResponseJsonView::gpErrorToJson)
	   		.ifPresent(object -> json.put("error", object));
	   
	   // messages must be a non-null collection; each message becomes one entry of the messages
	   // array.
	   for (REST_GP_MESSAGE gpMessage : gpResult.getMessages()) {
		   json.append("messages", gpMessageToJson(gpMessage));
	   }
	   return json;
   }
   
   /**
    * Keeps strings that Objects.isVoid reports as void out of the object instead of sending them.
    */
   private static void putIfNotVoid(final JSONObject json, final String key, final String value)
   {
	   if (!Objects.isVoid(value))
	   {
		   json.put(key, value);
	   }
   }
   
   private static JSONObject gpMessageToJson(final REST_GP_MESSAGE gpMessage)
   {
	   final JSONObject json = new JSONObject();
	   json.put("type", gpMessage.getType());
	   json.put("description", gpMessage.getDescription());
	   return json;
   }
   
   private static JSONObject gpErrorToJson(final REST_GP_ERROR gpError)
   {
	   final JSONObject json = new JSONObject();
	   json.put("type", gpError.getType());
	   json.put("details", gpError.getDetails());
	   return json;
   }
  
   /**
    * Builds per-postfix key names: keyWithSuffix("keyvalue", "2") gives keyvalue2, while a void
    * postfix leaves the key unchanged.
    */
   private static String keyWithSuffix(final String key, final String postfix)
   {
      if (!Objects.isVoid(postfix))
      {
         return key + postfix;
      }
      else
      {
         return key;
      }
   }
   
   /**
    * The snap points are nested one level deep, under SNAP_POINTS and then snap_points.
    */
   private static JSONObject snapToJson(final SNAP_Client snap)
   {
      JSONObject json = new JSONObject();
      json.put("snap_points", snap.getSnap_Points());
      return json;
   }

   /**
    * The core view fields are always written; the model ids, the asset URL and the transparency
    * are added only when non-null.
    */
   private static JSONObject mapExportToJson(final MAP_EXPORT_Client mapExport)
   {
      JSONObject json = new JSONObject();
      json.put("url", mapExport.getUrl());
      json.put("x", mapExport.getX());
      json.put("y", mapExport.getY());
      json.put("scale", mapExport.getScale());
      json.put("width", mapExport.getWidth_Px());
      json.put("height", mapExport.getHeight_Px());
      json.put("upp", mapExport.getUpp());
     
      if (mapExport.getBm_Model_Ext_Call_Id() != null)
      {
         json.put("bm_ext_call_id", mapExport.getBm_Model_Ext_Call_Id());
      }
      
      if (mapExport.getActive_Repmodel_Ext_Call_Id() != null)
      {
         json.put("active_repmodel_ext_call_id", mapExport.getActive_Repmodel_Ext_Call_Id());
      }
      
      if (mapExport.getUrl_Assets() != null)
      {
         json.put("url_assets", mapExport.getUrl_Assets());
      }
      
      if (mapExport.getTransparency() != null)
      {
         // intValue drops any fractional part of the transparency.
         json.put("transparency", mapExport.getTransparency().intValue());
      }
      
      if (!mapExport.getMAPINFOS().isEmpty())
      {
         JSONArray array = new JSONArray();
         // The array is attached before it is filled; it is the same object, so the entries added
         // in the loop are serialized with it.
         json.put("MAPINFOS", array);
         Iterator<Mapinfo> iterator = mapExport.getMAPINFOS().iterator();
         while (iterator.hasNext())
         {
            Mapinfo mapinfo = iterator.next();
            array.put(mapInfoToJson(mapinfo));
         }  
      }
      return json;
   }

   /**
    * Used both for export map infos and for extcallid buffers; TILES appears only when the tile
    * holder exists and its list is non-empty.
    */
   private static JSONObject mapInfoToJson(final Mapinfo mapinfo)
   {
      JSONObject json = new JSONObject();
      json.put("tile_width", mapinfo.getTile_Width());
      json.put("tile_height", mapinfo.getTile_Height());
      json.put("xoff_px", mapinfo.getXoff_Px());
      json.put("yoff_px", mapinfo.getYoff_Px());
      json.put("transparency", mapinfo.getTransparency());
      json.put("z_index", mapinfo.getZ_Index());
      json.put("map_id", mapinfo.getMap_Id());
      
      if (mapinfo.getTILEINFOS() != null)
      {
         List<Tileinfo> list = mapinfo.getTILEINFOS().getTILEINFOS();
         if (!list.isEmpty())
         {
            JSONArray array = new JSONArray();
            json.put("TILES", array);
            Iterator<Tileinfo> iterator = list.iterator();
            while (iterator.hasNext())
            {
               Tileinfo tileinfo = iterator.next();
               array.put(tileInfoToJson(tileinfo));
            }  
         }
      }
      return json;
   }
   
   /**
    * Copies the tile's values under the same short names as their getters.
    */
   private static JSONObject tileInfoToJson(final Tileinfo tileinfo)
   {
      JSONObject json = new JSONObject();
      json.put("c", tileinfo.getC());
      json.put("r", tileinfo.getR());
      json.put("ca", tileinfo.getCa());
      json.put("ra", tileinfo.getRa());
      json.put("v", tileinfo.isV());
      json.put("url", tileinfo.getUrl());
      return json;
   }
}
