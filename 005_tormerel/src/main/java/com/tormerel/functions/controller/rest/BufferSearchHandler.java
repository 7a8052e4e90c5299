package com.tormerel.functions.controller.rest;

import com.tormerel.comm.beans.wocomm_cs.GET_BUFFER_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_EXTCALL_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.Json_Returnkey;
import com.tormerel.comm.beans.wocomm_cs.QUERY_RETURNKEY_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.connectivity.ConnectivityParams;
import com.tormerel.core.connectivity.ExtcallRequestBuilder;
import com.tormerel.core.connectivity.NameValuePair;
import com.tormerel.core.connectivity.getresults.ExtcallResultsFactory;
import com.tormerel.core.controller.PARAM;
import com.tormerel.functions.controller.handler.BufferResultsHandler;
import com.tormerel.functions.controller.handlers.results.ExtCallResultsHandler;
import com.tormerel.functions.controller.featurelocation.FeatureLocationMapper;
import com.tormerel.functions.data.DataItem;
import com.tormerel.functions.data.layer.user.ConfigurableUserLayer;
import com.tormerel.functions.data.selection.SelectionContainer;
import com.tormerel.functions.data.recordsets.ClientSessionHolder;
import com.tormerel.functions.data.recordsets.MultiLayerSession;
import com.tormerel.functions.data.recordsets.RecordSetSelectionManager;
import com.tormerel.functions.settings.image.ImageSize;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/** This class searches a buffered area of highlighted features. */
public class BufferSearchHandler {

    private BufferSearchHandler() {}

    /** Collects the following parameters:
     * <ul>
     *   <li>{@link PARAM#query}</li>
     *   <li>{@link PARAM#keyname}</li>
     *   <li>{@link PARAM#keyvalue}</li>
     *   <li>{@link PARAM#bufferlayerid}</li>
     *   <li>{@link PARAM#bufferdist}</li>
     *   <li>{@link PARAM#buffer_intersect}</li>
     *   <li>{@link PARAM#buffer_returnkey}</li>
     * </ul>
     *
     * @param params
     *     A list of parameter entries to filter from.
     *
     * @return A map of names to parameter entries. */
    static Map<String, NameValuePair> collectParams(final ConnectivityParams params) {
        // Keys are the full parameter names, so numbered variants such as a query or keyname with
        // a suffix stay separate entries; a later entry with the same name replaces an earlier
        // one.
        final Map<String, NameValuePair> paramMap = new HashMap<>();

        for (final NameValuePair entry : params) {
            // Prefix matching keeps every parameter that starts with "query", so all of them reach
            // the extcall request built from the map values.
            if (entry.getName().startsWith(PARAM.query.name())) {
                paramMap.put(entry.getName(), entry);
            }

            if (entry.getName().startsWith(PARAM.keyname.name())) {
                paramMap.put(entry.getName(), entry);
            }

            if (entry.getName().startsWith(PARAM.keyvalue.name())) {
                paramMap.put(entry.getName(), entry);
            }

            // Buffer parameters use exact name matching, so only one entry of each is kept, and
            // only the last one in the input survives.
            if (PARAM.bufferlayerid.name().equals(entry.getName())) {
                paramMap.put(PARAM.bufferlayerid.name(), entry);
            }

            if (PARAM.bufferdist.name().equals(entry.getName())) {
                paramMap.put(PARAM.bufferdist.name(), entry);
            }

            if (PARAM.buffer_intersect.name().equals(entry.getName())) {
                paramMap.put(PARAM.buffer_intersect.name(), entry);
            }

            // The entry is stored twice under the same key, and the second put replaces the first
            // with a fresh pair holding the same name and value.
            if (entry.getName().equals(PARAM.buffer_returnkey.name())) {
                paramMap.put(entry.getName(), entry);

                final String bRetName = PARAM.buffer_returnkey.name();
                paramMap.put(bRetName, new NameValuePair(bRetName, entry.getValue()));
            }
        }

        return paramMap;
    }

    /** Tell if the mandatory <em>buffer</em>-parameters are supplied.
     *
     * @param paramMap
     *     The given map of parameters to check.
     *
     * @return True, if all parameters are supplied. */
    static boolean hasBufferParams(final Map<String, NameValuePair> paramMap) {
        // The bufferdist and buffer_returnkey keys must exist, but their values are not checked
        // here; searchBuffer later parses bufferdist and may still throw on a blank or non-numeric
        // value.
        return paramMap.containsKey(PARAM.bufferlayerid.name()) &&
            paramMap.containsKey(PARAM.bufferdist.name()) &&
            paramMap.containsKey(PARAM.buffer_returnkey.name());
    }

    /** Calculates a buffer area around the located features with a given distance.
     *
     * @param paramMap
     *     The parameters for the buffer.
     * @param clientImgGetter
     *     The client's maximum size of an image (with a widthPx and heightPx member).
     * @param client
     *     The filled {@link REST_Client} which needs an image as a response.
     * @param clientResponse
     *     The general response for a client. (To be filled.)
     *
     * @return The calculated center for the buffered area, or null if no features are selected.
     *
     * @see BufferSearchHandler#collectParams(com.tormerel.core.connectivity.ConnectivityParams)
     * @see BufferSearchHandler#hasBufferParams(Map) */
    static Center searchBuffer(
        final Map<String, NameValuePair> paramMap,
        final ImageSize clientImgGetter,
        final REST_Client client,
        final RES_Client clientResponse) {
        // First of all, we need to locate the features.
        locateExtcallFeatures(paramMap, clientResponse);

        // Take the selection of the client session if it has matches, else the one of the multi-layer session.
        final RecordSetSelectionManager mngnone = ClientSessionHolder.getInstance();
        // The session has to be marked active before hasMatches and collectSelectionIds, so that
        // every record takes part in the check.
        mngnone.setAllActive(true);
        SelectionContainer boSelectionContainer;

        if (mngnone.hasMatches()) {
            boSelectionContainer = mngnone.collectSelectionIds();
        }
        else {
            // This path is used only when the client session has no matches; an empty multi-layer
            // container is turned into null, so the method returns without building a buffer
            // request.
            final MultiLayerSession mLayerSession = MultiLayerSession.groupByLayer();
            mLayerSession.setAllActive(true);
            boSelectionContainer = mLayerSession.getSelectionContainer();

            if (!boSelectionContainer.hasRecords()) {
                boSelectionContainer = null;
            }
        }

        if (null == boSelectionContainer) {
            return null;
        }

        // The count is taken before buffering so that a grown selection can be detected
        // afterwards.
        final int initialSelCount = boSelectionContainer.getAllRecords().size();

        final GET_BUFFER_RESULTS_Client buffClient = new GET_BUFFER_RESULTS_Client();

        if (paramMap.containsKey(PARAM.bufferdist.name())) {
            // Double.parseDouble throws NumberFormatException on a non-numeric value such as
            // "10m"; "25.5" gives a distance of 25.5.
            buffClient.setBufferdistance(Double.parseDouble(paramMap.get(PARAM.bufferdist.name()).getValue()));
        }

        // INTERSECTS is the default; only an explicit buffer_intersect value that parses to false
        // switches to CONTAINS. Any value other than "true" (case-insensitive) counts as false, so
        // "yes" also selects CONTAINS.
        buffClient.setSpatial_Rel(Spatial_Rel_List.INTERSECTS);

        if (paramMap.containsKey(PARAM.buffer_intersect.name()) &&
            !Boolean.parseBoolean(paramMap.get(PARAM.buffer_intersect.name()).getValue())) {
            buffClient.setSpatial_Rel(Spatial_Rel_List.CONTAINS);
        }

        buffClient.setShow_Buffer(true);
        buffClient.setSubaction(Subaction_List.BUFFER___BASE);

        // We need to insert all returnkeys into the request list.
        for (final NameValuePair entry : paramMap.values()) {
            // A prefix test here, although collectParams stores only the exact buffer_returnkey
            // name, so at most one entry passes.
            if (!entry.getName().startsWith(PARAM.buffer_returnkey.name())) {
                continue;
            }

            // A blank or null value adds no return keys.
            if (!StringUtils.isNotBlank(entry.getValue())) {
                continue;
            }

            // The value is a semicolon list: "NAME;ID" gives two return keys. A trailing ";" adds
            // nothing, because split drops trailing empty strings.
            for (final String returnKey : entry.getValue().split(";")) {
                final Json_Returnkey jRet = new Json_Returnkey();
                jRet.setPostfix("");
                jRet.setName(returnKey);
                buffClient.getJSON_RETURNKEIES().add(jRet);
            }
        }

        final SELECTION_Client selClient = new SELECTION_Client();
        String fidSet = null;
        final Set<DataItem> fids = boSelectionContainer.getAllRecords();

        // The fid set ends with a separator: keys 7 and 9 give "7;9;". If there are no records,
        // the fid set stays null.
        if (fids != null && !fids.isEmpty()) {
            final StringBuilder fList = new StringBuilder();

            for (final DataItem item : fids) {
                fList.append(item.getKey());
                fList.append(";");
            }

            fidSet = fList.toString();
        }

        selClient.setFidset(fidSet);

        String buffResLayerId = null;

        if (paramMap.containsKey(PARAM.bufferlayerid.name())) {
            buffResLayerId = paramMap.get(PARAM.bufferlayerid.name()).getValue();

            if (buffResLayerId != null) {
                ConfigurableUserLayer buffResLayer = null;

                // Find the authorized layer whose extcall id matches the buffer layer id.
                for (final ConfigurableUserLayer map : GroupProjectSession.requireGroupProject().getLayerContainer().findAuthorized(
                    EAuthorizableAction.QUERY_ATTRIBUTIVE)) {
                    // The first authorized layer with a non-blank extcall id equal to
                    // bufferlayerid wins. If none matches, no layer id is set on the selection and
                    // the request goes out without one.
                    if (map.getLayerConfig() != null &&
                        StringUtils.isNotBlank(map.getLayerConfig().getExtcallid()) &&
                        buffResLayerId.equals(map.getLayerConfig().getExtcallid())) {
                        buffResLayer = map;
                        break;
                    }
                }

                if (buffResLayer != null) {
                    // The cast assumes the layer config's mapping reference is a
                    // LAYERID_MAPPING_Config; any other type throws ClassCastException.
                    selClient.setLayerid(((LAYERID_MAPPING_Config) buffResLayer.getConfig().getRef_Layerid_Mapping()).getId_Layerid_Mapping());
                }
            }
        }

        buffClient.setSELECTION(selClient);

        // getBufferdistance is compared as an object; if bufferdist was absent it stays unset, and
        // this comparison then depends on the bean's default. A distance of 0 or less skips
        // buffering, so the selection and feature locations are left unchanged.
        if (buffClient.getBufferdistance().compareTo(Double.valueOf(0d)) > 0) {
            final BufferResultsHandler buffHandler = new BufferResultsHandler();
            buffHandler.handle(buffClient, clientResponse);

            // Recheck if mngnone still contains results.
            mngnone.setAllActive(true);
            // The handler changes the session selections, so the container is read again; the
            // comparison below then reflects the buffered features.
            if (mngnone.hasMatches()) {
                boSelectionContainer = mngnone.collectSelectionIds();
                // Save the included IDs as features.
                client.setFEATURE_LOCATIONS(FeatureLocationMapper.convertContainer(mngnone, false));
            }
            else {
                // Unlike the first lookup, an empty multi-layer container is kept here rather than
                // set to null, so the size comparison and getCenter below still work on it.
                final MultiLayerSession mLayerSession = MultiLayerSession.groupByLayer();
                mLayerSession.setAllActive(true);
                boSelectionContainer = mLayerSession.getSelectionContainer();
                // Save the included IDs as features.
                client.setFEATURE_LOCATIONS(FeatureLocationMapper.convertContainer(mLayerSession, false));
            }

            // Replace the query returnkeys with the buffer layer id.
            if (buffResLayerId != null) {
                // Whatever return keys the feature-location conversion produced are replaced by a
                // single key named after the buffer layer id.
                client.getFEATURE_LOCATIONS().getQUERY_RETURNKEIES().clear();

                final QUERY_RETURNKEY_Client retKey = new QUERY_RETURNKEY_Client();
                retKey.setName(buffResLayerId);
                client.getFEATURE_LOCATIONS().getQUERY_RETURNKEIES().add(retKey);
            }
        }

        // Tell the client whether the buffer added features.
        if (initialSelCount < boSelectionContainer.getAllRecords().size()) {
            client.setContainsBufferResult(true);
        }

        // The following is based on the newly calculated features.
        final GET_IMAGE_Client imgClient = new GET_IMAGE_Client();
        // The image size is passed so that getCenter can work out a zoom that fits the client's
        // image.
        imgClient.setWidth_Px(BigInteger.valueOf(clientImgGetter.getWidth()));
        imgClient.setHeight_Px(BigInteger.valueOf(clientImgGetter.getHeight()));
        imgClient.setSubaction(Subaction_List.GET___IMAGE___SELECT___ZOOM);

        // The center of all, maybe new (buffered) features.
        final Center bufferAreaCentroid = boSelectionContainer.getCenter(imgClient);

        return bufferAreaCentroid;
    }

    /** Locates the features of the external call given by the parameters.
     *
     * @param paramMap
     *     The collected call parameters.
     * @param clientResponse
     *     The general response for a client. */
    private static void locateExtcallFeatures(final Map<String, NameValuePair> paramMap, final RES_Client clientResponse) {
        // All collected parameters go into the extcall request, including the buffer ones, not
        // only the query and key entries.
        final GET_EXTCALL_RESULTS_Client cRequest = ExtcallResultsFactory.buildResults(
            ExtcallRequestBuilder.buildRequest(paramMap.values()),
            new GET_EXTCALL_RESULTS_Client());
        // The subaction is set after the factory call, so it overrides whatever the factory put
        // there.
        cRequest.setSubaction(Subaction_List.GET___EXTCALL___LOCATE___FEATURES);

        // The results handler fills the sessions that searchBuffer reads next, so this must run
        // first.
        new ExtCallResultsHandler().process(cRequest, clientResponse);
    }
}
