/*
 * Runs an external-call locate from request parameters and, if that leaves records selected, runs
 * a neighbour query around them and returns the map centre for a zoomed image of the result.
 * collectParams reduces a raw parameter list to the inputs map that locateNeighbours and
 * hasNeighbourLayer read. Both reads of the selection use the shared RecordSetManager instance and
 * the MultiLayerRecords result map: once after the locate and again after the neighbour query.
 * locateNeighbours returns null when the locate selected nothing.
 */
package com.tormerel.functions.controller.rest;

import com.tormerel.comm.beans.wocomm_cs.GET_EXTCALL_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_NEIGHBOUR_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.QUERY_RETURNKEY_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.ParameterLists;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.request.ExtcallRequestParser;
import com.tormerel.core.controller.PARAM;
import com.tormerel.functions.distance.LabeledDistance;
import com.tormerel.functions.filter.ImageDimensions;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.controller.query2.ExtCallWrapperRenderer;
import com.tormerel.functions.controller.neighbour.NeighbourQueryController;
import com.tormerel.functions.controller.action.query.QueryLocationConverter;
import com.tormerel.functions.lookup.MultiLayerRecords;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.selection2.SelectionContainer;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class NeighbourLocator {

    private NeighbourLocator() {
    }

    /**
     * Expects inputs shaped by collectParams; once a selection exists, inputs must hold a
     * neighborlayerid entry, because the layer loop below calls getValue on it without a check.
     */
    static Center locateNeighbours(Map<String, Parameter2> inputs,
            ImageDimensions imageDimensions, REST_Client rest, RES_Client response) {

        // Every collected input, neighbour entries included, is applied to a fresh locate request,
        // and the subaction is then forced to feature locate whatever the inputs said.
        GET_EXTCALL_RESULTS_Client client = ExtcallRequestParser.applyParams(
                ParameterLists.fromCollection(inputs.values()), new GET_EXTCALL_RESULTS_Client());
        client.setSubaction(Subaction_List.GET___EXTCALL___LOCATE___FEATURES);

        // The record-set state checked next is read only after this locate has run against the
        // response.
        new ExtCallWrapperRenderer().process(client, response);

        SelectionContainer<?> selectionIds = null;

        RecordSetManager recset = RecordSetManager.getInstance();
        recset.setAllRemoved(true);
        // The record manager's own selection wins; otherwise the multi-layer result map is
        // activated, and its selection is used only if it has records.
        if (recset.hasSelectedRecords()) {
            selectionIds = recset.getSelectionIds();
        } else {
            MultiLayerRecords multiLayer = MultiLayerRecords.getLayerResultMap();
            multiLayer.setActive(true);
            SelectionContainer selectionIds2 = multiLayer.getSelection();
            if (selectionIds2.hasRecords()) {
                selectionIds = selectionIds2;
            }
        }

        // With no records from either source, no neighbour query runs and the method returns null.
        if (selectionIds != null) {
            GET_NEIGHBOUR_RESULTS_Client neighbour = new GET_NEIGHBOUR_RESULTS_Client();

            UserQueryLayer neighbourUqlayer = null;
            // Takes the first attributively queryable layer whose extcall id equals the
            // neighborlayerid value.
            for (UserQueryLayer uqlayer : ProjectSession.getCurrent()
                    .getLayers(EAuthorizableAction.QUERY_ATTRIBUTIVE)) {
                if (inputs.get(PARAM.neighborlayerid.name()).getValue()
                        .equals(uqlayer.getConfig().getExtcallid())) {
                    neighbourUqlayer = uqlayer;
                    break;
                }
            }
            // Defaults come from the layer's query config: each QUERYRESULT with a NEIGHBOURS
            // block overwrites both values, so the last such entry wins, e.g. entries with 100 and
            // 250 leave 250.
            if (neighbourUqlayer != null
                    && neighbourUqlayer.getUserQuery().getQueryConfig().getQUERYRESULTS() != null) {
                for (QUERYRESULT_Config queryresult : neighbourUqlayer.getUserQuery().getQueryConfig()
                        .getQUERYRESULTS().getQUERYRESULTS()) {
                    if (queryresult.getNEIGHBOURS() != null) {
                        neighbour.setMax_Distance(
                                LabeledDistance.of(queryresult.getNEIGHBOURS().getMax_Distance())
                                        .getValue());
                        neighbour.setResult_Count(queryresult.getNEIGHBOURS().getResult_Count());
                    }
                }
            }

            // Request parameters are applied after the config defaults, so they override them; a
            // non-numeric neighborresultcount makes Integer.valueOf throw NumberFormatException.
            if (inputs.containsKey(PARAM.neighbormaxdist.name())) {
                neighbour.setMax_Distance(LabeledDistance
                        .fromReading(getParam(inputs, PARAM.neighbormaxdist)).getValue());
            }
            if (inputs.containsKey(PARAM.neighborresultcount.name())) {
                neighbour.setResult_Count(
                        Integer.valueOf(getParam(inputs, PARAM.neighborresultcount).getValue()));
            }
            // The fidset lists each record descriptor followed by ";", e.g. "a;b;" with a trailing
            // separator, in the set's iteration order; it stays null for a null or empty set.
            SELECTION_Client selection = new SELECTION_Client();
            {
                String fidset = null;
                Set<?> selections = selectionIds.getAllRecords();
                if (selections != null && !selections.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    for (RecordSetView selectionFId : (Set<RecordSetView>) selections) {
                        sb.append(selectionFId.getDescriptor()).append(";");
                    }
                    fidset = sb.toString();
                }
                selection.setFidset(fidset);
            }
            // Finds the same layer again, but here sends its mapped layer id rather than the
            // extcall id; without a matching layer the selection's layerid stays unset.
            String layerid = null;
            if (inputs.containsKey(PARAM.neighborlayerid.name())) {
                layerid = inputs.get(PARAM.neighborlayerid.name()).getValue();
                if (layerid != null) {
                    UserQueryLayer uqlayer = null;
                    for (UserQueryLayer layer : ProjectSession.getCurrent()
                            .getLayers(EAuthorizableAction.QUERY_ATTRIBUTIVE)) {
                        if (layerid.equals(layer.getConfig().getExtcallid())) {
                            uqlayer = layer;
                            break;
                        }
                    }
                    if (uqlayer != null) {
                        LAYERID_MAPPING_Config layerMapping = (LAYERID_MAPPING_Config) uqlayer.getLayerConfig()
                                .getRef_Layerid_Mapping();
                        selection.setLayerid((String) layerMapping.getId_Layerid_Mapping());
                    }
                }
            }

            neighbour.setSELECTION(selection);
            // The neighbour layer id is copied from the selection, so both carry the mapped id, or
            // null.
            neighbour.setNeighbour_Layerid(selection.getLayerid());

            new NeighbourQueryController().executeNeighbourQuery(neighbour, response);

            Center center = null;
            // Reads the selection again after the neighbour query; unlike the first read, the
            // multi-layer selection is used even when empty, and feature locations are built with
            // the flag set to true.
            recset.setAllRemoved(true);
            if (recset.hasSelectedRecords()) {
                selectionIds = recset.getSelectionIds();
                rest.setFEATURE_LOCATIONS(QueryLocationConverter.toFeatureLocations(recset, true));
            } else {
                MultiLayerRecords multiLayer = MultiLayerRecords.getLayerResultMap();
                multiLayer.setActive(true);
                selectionIds = multiLayer.getSelection();
                rest.setFEATURE_LOCATIONS(
                        QueryLocationConverter.toFeatureLocations(multiLayer, true));
            }
            // When a neighbour layer was named, the return keys are replaced by one key named
            // after its extcall id.
            if (layerid != null) {
                rest.getFEATURE_LOCATIONS().getQUERY_RETURNKEIES().clear();
                QUERY_RETURNKEY_Client qr = new QUERY_RETURNKEY_Client();
                qr.setName(layerid);
                rest.getFEATURE_LOCATIONS().getQUERY_RETURNKEIES().add(qr);
            }
            GET_IMAGE_Client imageParams = new GET_IMAGE_Client();

            // The image request takes width and height from the given dimensions with the
            // select-zoom subaction, and the selection computes its centre from it.
            imageParams.setWidth_Px(BigInteger.valueOf(imageDimensions.getWidth2()));
            imageParams.setHeight_Px(BigInteger.valueOf(imageDimensions.getHeight2()));
            imageParams.setSubaction(Subaction_List.GET___IMAGE___SELECT___ZOOM);

            center = selectionIds.getImageCenter(imageParams);
            return center;
        }
        return null;
    }

    /**
     * Keeps parameters whose names start with the query, keyname or keyvalue prefixes under their
     * own names (e.g. "query1", "keyname2"), plus exact matches of the three neighbour names; all
     * others are dropped, and a repeated name keeps the later parameter.
     */
    static Map<String, Parameter2> collectParams(ParameterList list) {
        Map<String, Parameter2> inputs = new HashMap<>();
        for (Parameter2 p : list) {
            if (p.getName().startsWith(PARAM.query.name())) {
                inputs.put(p.getName(), p);
            }
            if (p.getName().startsWith(PARAM.keyname.name())) {
                inputs.put(p.getName(), p);
            }
            if (p.getName().startsWith(PARAM.keyvalue.name())) {
                inputs.put(p.getName(), p);
            }
            if (PARAM.neighborlayerid.name().equals(p.getName())) {
                inputs.put(PARAM.neighborlayerid.name(), p);
            }
            if (PARAM.neighbormaxdist.name().equals(p.getName())) {
                inputs.put(PARAM.neighbormaxdist.name(), p);
            }
            if (PARAM.neighborresultcount.name().equals(p.getName())) {
                inputs.put(PARAM.neighborresultcount.name(), p);
            }
        }
        return inputs;
    }

    /**
     * True on key presence alone; the entry's value may still be null.
     */
    static boolean hasNeighbourLayer(Map<String, Parameter2> inputs) {
        return inputs.containsKey(PARAM.neighborlayerid.name());
    }

    private static Parameter2 getParam(Map<String, Parameter2> inputs, PARAM query) {
        return inputs.get(query.name());
    }
}
