/*
 * Turns the result object held in the model into one JSON response for the web client and writes
 * it out. renderMergedOutputModel pulls the RES_Client from the model and runs each present
 * section of its REST_Client through a converter that adds one key to a shared JSONObject. It then
 * adds META and CODE, logs the object and writes it as UTF-8 JSON. When a callback is given, the
 * payload is wrapped JSONP style. An UncheckedException raised while building is turned into a
 * localized EXCEPTION entry instead of failing the request.
 */
package com.tormerel.core.modelandview.json;

import com.esri.arcgis.server.json.JSONArray;
import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.comm.beans.wocomm_cs.FEATURE_RETURNKEY_Client;
import com.tormerel.comm.beans.wocomm_cs.Json_Returnkey;
import com.tormerel.comm.beans.wocomm_cs.MAP_EXPORT_Client;
import com.tormerel.comm.beans.wocomm_cs.METAINFOS_Client;
import com.tormerel.comm.beans.wocomm_cs.METAINFO_Client;
import com.tormerel.comm.beans.wocomm_cs.META_Client;
import com.tormerel.comm.beans.wocomm_cs.Mapinfo;
import com.tormerel.comm.beans.wocomm_cs.PROJECTION_Client;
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
import com.tormerel.comm.beans.wocomm_cs.REST_MULTI_LAYER_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Resultset_Attribute;
import com.tormerel.comm.beans.wocomm_cs.SNAP_Client;
import com.tormerel.comm.beans.wocomm_cs.Tileinfo;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.modelandview.AbstractModelView;
import com.tormerel.core.modelandview.ContentType;
import com.tormerel.core.modelandview.render.MetaCode;
import com.tormerel.core.modelandview.render.MetaEncoder;
import com.tormerel.core.util.Encoding;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.xss.HttpParamXssUtil;
import com.tormerel.core.util.i18n.ELanguage;
import com.tormerel.core.util.i18n.LocaleCode;
import com.tormerel.core.util.i18n.MessageLocalizer;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.strings.StringConstants;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Every converter is static and stateless, so the view holds no per-request fields and each call
 * builds its own JSONObject.
 */
public class JsonResultView extends AbstractModelView {

    /**
     * Shared by the top-level REST flag and by each geoprocessing result, so both use the same
     * key.
     */
    protected static final String SUCCESS = "success";
    /**
     * Base name for the FTS return-key entries; JsonKeys.withPostfix combines it with each key's
     * postfix.
     */
    protected static final String KEY_NAME = "keyname";

    /**
     * Builds the response in a fixed order: REST_Client sections first, then the FTS results or
     * suggestions, then response_id, then META. META is added outside the REST block, so it is
     * written even when getREST() returns null.
     */
    protected void renderMergedOutputModel(final Map model, final HttpServletRequest request, final HttpServletResponse response) throws Exception {
        JSONObject json = new JSONObject();
        REST_Client r = null;
        // Only UncheckedException is caught; any other exception leaves this method before
        // anything is written.
        try {
            final RES_Client res = getResClient(model);
            r = res.getREST();
            if (r != null) {
                // The callback is sanitized before any use because wrapCallback later pastes it
                // verbatim in front of the payload.
                r.setCallback(HttpParamXssUtil.sanitize(r.getCallback()));
                putAction(r, json);
                putContainsBufferResult(r, json);
                putSuccess(r, json);
                putSuccessMultiedit(r, json);
                putIfPresent(JsonResultView::snapToJson, res.getSNAP(), "SNAP_POINTS", json);
                putIfPresent(JsonResultView::mapExportToJson, r.getMAP_EXPORT(), "MAP", json);
                putIfPresent(FeatureLocationsJson::toJson, r.getFEATURE_LOCATIONS(), "FEATURES", json);
                putIfPresent(JsonResultView::metaInfosToJson, r.getMETAINFOS(), "METAINFO", json);
                putIfPresent(ProjectInfoJson::toJson, r.getPROJECTINFO(), "PROJECTINFO", json);
                putIfPresent(JsonResultView::geolocCenterToJson, r.getREST_GEOLOC_CENTER(), "GEOLOC_CENTER", json);
                putIfPresent(JsonResultView::gpResultsToJson, r.getREST_GP_RESULTS(), "GEOPROCESSING", json);
                putMaptip(r, json);
                putReproject(r, json);
                putMultiIdentify(r, json);
                // The result is assigned back to json because suggestions replace the whole
                // object. Every key added above is then dropped, and only the later response_id,
                // META and CODE land on the new object.
                json = appendResults(r, json);
                putResponseId(res, json);
            }
            // Works on whichever object json now refers to, so suggestion responses also carry
            // META and CODE.
            putMeta(res, json);
        } catch (UncheckedException e) {
            // Keys written before the exception stay in json, so a client may get partial data
            // next to EXCEPTION.
            json.put("EXCEPTION", errorMessage(e));
        }
        // Logging and writing run after the try, so an error response is also logged and, if r was
        // already set, wrapped in the callback.
        logJson(json);
        // r is still null when the failure came from getResClient or getREST, and wrapCallback
        // then returns the plain JSON.
        writeResponse(wrapCallback(r, json.toString()), response);
    }

    /**
     * FTS results win over suggestions. When both are present, only RESULTS is added and the
     * suggestions are ignored. When neither is present, json comes back unchanged.
     */
    private static JSONObject appendResults(REST_Client r, JSONObject json) {
        if (r.getREST_FTS_RESULTS() != null) {
            json.put("RESULTS", ftsResultsToJson(r.getREST_FTS_RESULTS()));
        } else if (r.getREST_FTS_SUGGESTIONS() != null) {
            // suggestions replace the whole response object
            return suggestionsToJson(r.getREST_FTS_SUGGESTIONS());
        }
        return json;
    }

    /**
     * The action key is always present: a null action is written as "default", so clients need not
     * handle a missing key.
     */
    private static void putAction(REST_Client r, JSONObject json) {
        String a = r.getAction();
        if (a != null) {
            json.put("action", a);
        } else {
            json.put("action", "default");
        }
    }

    /**
     * Boxed flag: null leaves the key out entirely rather than writing false.
     */
    private static void putContainsBufferResult(REST_Client r, JSONObject json) {
        if (r.isContainsBufferResult() != null) {
            json.put("containsBufferResult", r.isContainsBufferResult());
        }
    }

    /**
     * As with the buffer flag, a null success omits the key, so clients must tell "absent" apart
     * from false.
     */
    private static void putSuccess(REST_Client r, JSONObject json) {
        if (r.isSuccess() != null) {
            json.put(SUCCESS, r.isSuccess());
        }
    }

    private static void putSuccessMultiedit(REST_Client r, JSONObject json) {
        if (r.getSuccess_Multiedit() != null) {
            json.put("success_multiedit", r.getSuccess_Multiedit());
        }
    }

    /**
     * Generic helper that runs the converter only for a non-null section and stores its object
     * under key. A null section leaves no key at all, not a null value.
     */
    private static <C> void putIfPresent(Function<C, JSONObject> toJson, C c, String key, JSONObject json) {
        if (c != null) {
            json.put(key, toJson.apply(c));
        }
    }

    /**
     * A maptip result without feature locations is skipped, because maptipToJson builds its object
     * from those locations.
     */
    private static void putMaptip(REST_Client r, JSONObject json) {
        REST_MAPTIP_RESULT_Client maptipResult = r.getREST_MAPTIP_RESULT();
        if (maptipResult != null && maptipResult.getFEATURE_LOCATIONS() != null) {
            json.put("MAPTIP", maptipToJson(maptipResult));
        }
    }

    /**
     * An empty projection list counts as absent, so REPROJECT never appears with no entries.
     */
    private static void putReproject(REST_Client r, JSONObject json) {
        if (r.getREPROJECT() != null && !r.getREPROJECT().getPROJECTIONS().isEmpty()) {
            json.put("REPROJECT", projectionsToJson(r.getREPROJECT().getPROJECTIONS()));
        }
    }

    /**
     * As with REPROJECT, a result with an empty layer list is left out.
     */
    private static void putMultiIdentify(REST_Client r, JSONObject json) {
        if (r.getREST_MULTI_IDENTIFY_RESULT() != null && !r.getREST_MULTI_IDENTIFY_RESULT().getREST_MULTI_IDENTIFY_LAYERS().isEmpty()) {
            json.put("REST_MULTI_IDENTIFY", multiIdentifyToJson(r.getREST_MULTI_IDENTIFY_RESULT().getREST_MULTI_IDENTIFY_LAYERS()));
        }
    }

    /**
     * META and CODE are both taken from the same META_Client and are only written together.
     */
    private static void putMeta(RES_Client res, JSONObject json) {
        META_Client meta = res.getMETA();
        if (meta != null) {
            // Every apostrophe in the encoded META string becomes %27. For example, a'b is written
            // as a%27b.
            json.put("META", new MetaEncoder(meta).encode().replace("'", "%27"));
            json.put("CODE", new MetaCode(meta).code());
        }
    }

    // JSONP: wrap the payload in the client's callback when one was given
    private static String wrapCallback(REST_Client r, String s) {
        // Objects.isVoid decides whether a callback counts as given. Otherwise the payload goes
        // out as plain JSON.
        if (r != null && !Objects.isVoid(r.getCallback())) {
            // The JSON is placed inside a single-quoted string argument. With callback cb and
            // payload {"a":"it's"} the output is cb('{"a":"it\'s"}').
            return r.getCallback() + "('" + quotedStringContent(s) + "')";
        }
        return s;
    }

    /**
     * Backslashes are doubled before apostrophes are escaped. Reversing the order would double the
     * backslash just added for each apostrophe, turning ' into \\' and ending the string early.
     */
    private static String quotedStringContent(String s) {
        return s.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * The content type comes from ContentType.JSON. It is set before the bytes are written, even
     * when the body is a JSONP call.
     */
    private static void writeResponse(String s, HttpServletResponse response) throws IOException {
        response.setContentType(ContentType.JSON.mimeType());
        response.getOutputStream().write(s.getBytes(Encoding.UTF_8.charsetName()));
    }

    /**
     * Starts from the feature-location object and adds the maptip fields with append, which
     * collects values under a key as an array rather than setting a single value. layer_name is
     * added even when MAPTIP_INFO is null.
     */
    private static JSONObject maptipToJson(REST_MAPTIP_RESULT_Client maptipResult) {
        JSONObject json = FeatureLocationsJson.toJson(maptipResult.getFEATURE_LOCATIONS());
        if (maptipResult.getMAPTIP_INFO() != null) {
            json.append("maptip_offset_x_px", maptipResult.getMAPTIP_INFO().getMaptip_Offset_X_Px());
            json.append("maptip_offset_y_px", maptipResult.getMAPTIP_INFO().getMaptip_Offset_Y_Px());
            json.append("url", maptipResult.getMAPTIP_INFO().getUrl());
            json.append("transparency", maptipResult.getMAPTIP_INFO().getTransparency());
        }
        json.append("layer_name", maptipResult.getLayer_Name());
        return json;
    }

    /**
     * All projections are collected under one "projections" key. Two projections give an object
     * whose "projections" holds two entries, each with from/to projection and coordinates.
     */
    private static JSONObject projectionsToJson(List<PROJECTION_Client> projections) {
        JSONObject result = new JSONObject();
        for (PROJECTION_Client projection : projections) {
            JSONObject item = new JSONObject();
            item.put("from_projection", projection.getFrom_Projection());
            item.put("to_projection", projection.getTo_Projection());
            item.put("from_x", projection.getFrom_X());
            item.put("from_y", projection.getFrom_Y());
            item.put("to_x", projection.getTo_X());
            item.put("to_y", projection.getTo_Y());
            result.append("projections", item);
        }
        return result;
    }

    /**
     * Builds one entry per layer under REST_MULTI_IDENTIFY_LAYER. Each entry holds its extcallid,
     * its identify features and its layer features. The raw (List) casts adapt the untyped lists
     * returned by the beans.
     */
    private static JSONObject multiIdentifyToJson(List<REST_MULTI_IDENTIFY_LAYER_Client> multiIdentifyResults) {
        JSONObject result = new JSONObject();
        for (REST_MULTI_IDENTIFY_LAYER_Client multiIdentifyLayer : multiIdentifyResults) {
            JSONObject multiIdentifyJson = new JSONObject();
            multiIdentifyJson.put("extcallid", multiIdentifyLayer.getExtcallid());
            for (REST_MULTI_IDENTIFY_FEATURE_Client identifyFeature : (List<REST_MULTI_IDENTIFY_FEATURE_Client>) (List) multiIdentifyLayer.getREST_MULTI_IDENTIFY_FEATURES()) {
                JSONObject identifyJson = new JSONObject();
                identifyJson.put("layer_id", identifyFeature.getLayer_Id());
                identifyJson.put("feature_id", identifyFeature.getFeature_Id());
                identifyJson.put("display_value", identifyFeature.getDisplay_Value());
                multiIdentifyJson.append("REST_MULTI_IDENTIFY_FEATURE", identifyJson);
            }
            for (REST_MULTI_LAYER_FEATURE_Client layerFeature : (List<REST_MULTI_LAYER_FEATURE_Client>) (List) multiIdentifyLayer.getREST_MULTI_LAYER_FEATURES()) {
                JSONObject layerFeatureJson = new JSONObject();
                // Each attribute id becomes a JSON key. If two attributes share an id, put keeps
                // only the later value.
                for (Resultset_Attribute attribute : (List<Resultset_Attribute>) (List) layerFeature.getAttributes()) {
                    layerFeatureJson.put(attribute.getId(), attribute.getValue());
                }
                multiIdentifyJson.append("REST_MULTI_LAYER_FEATURE", layerFeatureJson);
            }
            result.append("REST_MULTI_IDENTIFY_LAYER", multiIdentifyJson);
        }
        return result;
    }

    /**
     * The text is produced in the technical language, while the parameters are formatted for
     * EN_US, so the message does not depend on the user's locale.
     */
    private static String errorMessage(UncheckedException e) {
        return MessageLocalizer.getInstance().getMessage(ELanguage.getTechnicalLanguage(), e.getCode().getKey(), true,
                        e.getParameters(LocaleCode.EN_US));
    }

    /**
     * Flattens the entries into one object keyed by their keys; a repeated key keeps the last
     * value.
     */
    private static JSONObject metaInfosToJson(METAINFOS_Client metainfos) {
        JSONObject json = new JSONObject();
        for (METAINFO_Client metainfo : (List<METAINFO_Client>) (List) metainfos.getMETAINFOS()) {
            json.put(metainfo.getKey(), metainfo.getValue());
        }
        return json;
    }

    private static JSONObject geolocCenterToJson(REST_GEOLOC_CENTER_Client geolocCenter) {
        JSONObject json = new JSONObject();
        json.put("x", geolocCenter.getX());
        json.put("y", geolocCenter.getY());
        return json;
    }

    /**
     * Builds a fresh top-level object. SUGGESTIONS is first set to an empty array, so zero
     * suggestions still give "SUGGESTIONS": [] rather than a missing key.
     */
    private static JSONObject suggestionsToJson(REST_FTS_SUGGESTIONS_Client suggestions) {
        JSONObject json = new JSONObject();
        json.put("SUGGESTIONS", new JSONArray());
        for (REST_FTS_SUGGESTION_Client suggestion : (List<REST_FTS_SUGGESTION_Client>) (List) suggestions.getREST_FTS_SUGGESTIONS()) {
            JSONObject suggestionJson = new JSONObject();
            suggestionJson.put("fts_id", suggestion.getFts_Id());
            suggestionJson.put("object_name", suggestion.getObject_Name());
            suggestionJson.put("score", suggestion.getScore());
            json.append("SUGGESTIONS", suggestionJson);
        }
        return json;
    }

    /**
     * Return-key names come first, then FEATURES, which is preset to an empty array so a query
     * with no hits still carries the key. Then come the query's extcallid and search fields.
     */
    private static JSONObject ftsResultsToJson(REST_FTS_RESULTS_Client r) {
        JSONObject json = new JSONObject();
        for (Json_Returnkey jsonReturnkey : (List<Json_Returnkey>) (List) r.getJSON_RETURNKEIES()) {
            json.append(JsonKeys.withPostfix(KEY_NAME, jsonReturnkey.getPostfix()), jsonReturnkey.getName());
        }
        json.put("FEATURES", new JSONArray());
        for (REST_FTS_RESULT_Client ftsResult : (List<REST_FTS_RESULT_Client>) (List) r.getREST_FTS_RESULTS()) {
            JSONObject ftsResultJson = new JSONObject();
            ftsResultJson.put("coord_x", ftsResult.getCoord_X());
            ftsResultJson.put("coord_y", ftsResult.getCoord_Y());
            for (FEATURE_RETURNKEY_Client key : (List<FEATURE_RETURNKEY_Client>) (List) ftsResult.getFEATURE_RETURNKEIES()) {
                // Each feature's values go under keyvalue keys built with the same postfix helper
                // as the keyname entries, so clients can pair a name with its values.
                ftsResultJson.append(JsonKeys.withPostfix("keyvalue", key.getPostfix()), key.getValue());
            }
            json.append("FEATURES", ftsResultJson);
        }
        json.append("extcallid_query", r.getQuery_ExtcallId());
        // An empty field list leaves query_search_fields out entirely.
        for (String field : (List<String>) (List) r.getQuery_Search_Fields()) {
            json.append("query_search_fields", field);
        }
        return json;
    }

    /**
     * Each geoprocessing result is converted by gpResultToJson and collected under gp_results;
     * with no results the object stays empty.
     */
    private static JSONObject gpResultsToJson(REST_GP_RESULTS_Client gpResults) {
        JSONObject json = new JSONObject();
        for (REST_GP_RESULT_Client gpResult: (List<REST_GP_RESULT_Client>) (List) gpResults.getREST_GP_RESULTS()) {
            json.append("gp_results", gpResultToJson(gpResult));
        }
        return json;
    }

    /**
     * extcallid is taken from the return key's name. postfix and jobId appear only when not void,
     * and error only when one is set; messages are appended in order.
     */
    private static JSONObject gpResultToJson(REST_GP_RESULT_Client gpResult) {
        JSONObject json = new JSONObject();
        json.put("extcallid", gpResult.getJSON_RETURNKEY().getName());
        putIfNotVoid(json, "postfix", gpResult.getJSON_RETURNKEY().getPostfix());
        putIfNotVoid(json, "jobId", gpResult.getJobId());
        json.put(SUCCESS, gpResult.isSuccess());
        Optional.ofNullable(gpResult.getError()).map(JsonResultView::gpErrorToJson)
                        .ifPresent(obj -> json.put("error", obj));
        for (REST_GP_MESSAGE message : (List<REST_GP_MESSAGE>) (List) gpResult.getMessages()) {
            json.append("messages", gpMessageToJson(message));
        }
        return json;
    }

    /**
     * Keeps optional strings out of the object when Objects.isVoid reports them void, instead of
     * writing them as empty values.
     */
    private static void putIfNotVoid(JSONObject json, String key, String value) {
        if (!Objects.isVoid(value)) {
            json.put(key, value);
        }
    }

    /**
     * Copies type and description as they are; gpResultToJson adds one such object per message.
     */
    private static JSONObject gpMessageToJson(REST_GP_MESSAGE message) {
        JSONObject json = new JSONObject();
        json.put("type", message.getType());
        json.put("description", message.getDescription());
        return json;
    }

    /**
     * Used only when the result carries an error, through the Optional in gpResultToJson.
     */
    private static JSONObject gpErrorToJson(REST_GP_ERROR gpError) {
        JSONObject json = new JSONObject();
        json.put("type", gpError.getType());
        json.put("details", gpError.getDetails());
        return json;
    }

    /**
     * Wraps the snap points under snap_points; putIfPresent places this object under SNAP_POINTS.
     */
    private static JSONObject snapToJson(SNAP_Client snap) {
        JSONObject json = new JSONObject();
        json.put("snap_points", snap.getSnap_Points());
        return json;
    }

    /**
     * Position, scale, size and upp are always written. The call ids, asset URL and transparency
     * are added only when non-null.
     */
    private static JSONObject mapExportToJson(MAP_EXPORT_Client mapExport) {
        JSONObject json = new JSONObject();
        json.put("url", mapExport.getUrl());
        json.put("x", mapExport.getX());
        json.put("y", mapExport.getY());
        json.put("scale", mapExport.getScale());
        json.put("width", mapExport.getWidth_Px());
        json.put("height", mapExport.getHeight_Px());
        json.put("upp", mapExport.getUpp());
        if (mapExport.getBm_Model_Ext_Call_Id() != null) {
            json.put("bm_ext_call_id", mapExport.getBm_Model_Ext_Call_Id());
        }
        if (mapExport.getActive_Repmodel_Ext_Call_Id() != null) {
            json.put("active_repmodel_ext_call_id", mapExport.getActive_Repmodel_Ext_Call_Id());
        }
        if (mapExport.getUrl_Assets() != null) {
            json.put("url_assets", mapExport.getUrl_Assets());
        }
        if (mapExport.getTransparency() != null) {
            // Transparency is written as an int through intValue, so any fractional part is cut
            // off; 55.9 becomes 55.
            json.put("transparency", mapExport.getTransparency().intValue());
        }
        // MAPINFOS is written only for a non-empty list, and each entry is built by mapinfoToJson.
        if (!mapExport.getMAPINFOS().isEmpty()) {
            JSONArray mapInfos = new JSONArray();
            json.put("MAPINFOS", mapInfos);
            for (Mapinfo mapinfo : (List<Mapinfo>) (List) mapExport.getMAPINFOS()) {
                mapInfos.put(mapinfoToJson(mapinfo));
            }
        }
        return json;
    }

    /**
     * Layout and id fields are always written. TILES is added only when the tile container exists
     * and holds at least one tile.
     */
    private static JSONObject mapinfoToJson(Mapinfo mapinfo) {
        JSONObject json = new JSONObject();
        json.put("tile_width", mapinfo.getTile_Width());
        json.put("tile_height", mapinfo.getTile_Height());
        json.put("xoff_px", mapinfo.getXoff_Px());
        json.put("yoff_px", mapinfo.getYoff_Px());
        json.put("transparency", mapinfo.getTransparency());
        json.put("z_index", mapinfo.getZ_Index());
        json.put("map_id", mapinfo.getMap_Id());
        if (mapinfo.getTILEINFOS() != null && !mapinfo.getTILEINFOS().getTILEINFOS().isEmpty()) {
            JSONArray tileInfos = new JSONArray();
            json.put("TILES", tileInfos);
            for (Tileinfo tileinfo : (List<Tileinfo>) (List) mapinfo.getTILEINFOS().getTILEINFOS()) {
                tileInfos.put(tileinfoToJson(tileinfo));
            }
        }
        return json;
    }

    /**
     * Copies the tile's fields under the same short names the bean uses.
     */
    private static JSONObject tileinfoToJson(Tileinfo tileinfo) {
        JSONObject json = new JSONObject();
        json.put("c", tileinfo.getC());
        json.put("r", tileinfo.getR());
        json.put("ca", tileinfo.getCa());
        json.put("ra", tileinfo.getRa());
        json.put("v", tileinfo.isV());
        json.put("url", tileinfo.getUrl());
        return json;
    }

    /**
     * The response id is sanitized like the callback before it goes out.
     */
    private static void putResponseId(RES_Client res, JSONObject json) {
        json.put("response_id", HttpParamXssUtil.sanitize(res.getId_Res()));
    }

    /**
     * The object is serialized with an indent of two only when debug logging is on, so normal
     * requests avoid the extra serialization.
     */
    private static void logJson(JSONObject json) {
        if (Logs.CLIENT.isDebugEnabled()) {
            Logs.CLIENT.debug("comm_app2wid:" + StringConstants.SEPARATOR + json.toString(2));
        }
    }
}
