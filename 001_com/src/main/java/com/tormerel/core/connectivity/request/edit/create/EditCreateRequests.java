/*
 * Builds feature-creation requests. createFeature wraps the built selection and parameters in a
 * single request. createFeatures takes the geometry string of the built selection, splits it on
 * ';', and emits one single-feature request per piece. Each of those requests gets a fresh
 * selection with the original layer id and its own geometry, plus the elements of one parameter
 * list that is built once and shared.
 */
package com.tormerel.core.connectivity.request.edit.create;

import com.tormerel.comm.beans.wocomm_cs.EDIT_CREATE_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_CREATE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.PARAMETER_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.request.edit.EditSelectionRequests;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class EditCreateRequests {

    private EditCreateRequests() {
    }

    public static EDIT_CREATE_FEATURE_Client createFeature(ParameterList parameterList) {
        EDIT_CREATE_FEATURE_Client result = new EDIT_CREATE_FEATURE_Client();

        result.setSELECTION(EditSelectionRequests.buildSelection(parameterList, null));

        result.getPARAMETERS().addAll(EditSelectionRequests.buildParameters(parameterList));

        return result;
    }

    public static EDIT_CREATE_FEATURES_Client createFeatures(ParameterList parameterList) {
        EDIT_CREATE_FEATURES_Client client = new EDIT_CREATE_FEATURES_Client();

        SELECTION_Client selection = EditSelectionRequests.buildSelection(parameterList, null);
        // If no selection could be built, the client is returned with an empty feature list
        // instead of failing.
        if (selection == null)
            return client;

        // the selection geometry may hold several geometries separated by ';'
        final List<String> geoms;
        // A missing or blank geometry gives zero features. The split follows String.split: "A;B"
        // gives two features, "A;B;" also gives two because trailing empty strings are dropped,
        // and "A;;B" gives three, with the middle one having an empty geometry.
        if (selection.getGEOMETRY() != null && StringUtils.isNotBlank(selection.getGEOMETRY().getGeometry()))
            geoms = Arrays.asList(selection.getGEOMETRY().getGeometry().split(";"));
        else
            geoms = Collections.emptyList();

        // The parameters are built once, outside the loop, and the same list's elements are added
        // to every feature.
        final List<PARAMETER_Client> params = EditSelectionRequests.buildParameters(parameterList);

        geoms.forEach(
                (geom) -> {
                    EDIT_CREATE_FEATURE_Client feature = createFeatureFor(selection, params, geom);
                    client.getEDIT_CREATE_FEATURES().add(feature);
                }
        );

        return client;
    }

    private static EDIT_CREATE_FEATURE_Client createFeatureFor(SELECTION_Client selection, List<PARAMETER_Client> params, String geom) {
        EDIT_CREATE_FEATURE_Client feature = new EDIT_CREATE_FEATURE_Client();
        GEOMETRY geometry = geometryOf(geom);
        // Only the layer id of the original selection is carried over; any other selection field
        // is not copied into the per-geometry selection.
        feature.setSELECTION(selectionOf(selection.getLayerid(), geometry));
        feature.getPARAMETERS().addAll(params);
        return feature;
    }

    private static SELECTION_Client selectionOf(String layerid, GEOMETRY geometry) {
        final SELECTION_Client selection = new SELECTION_Client();
        selection.setLayerid(layerid);
        selection.setGEOMETRY(geometry);
        return selection;
    }

    private static GEOMETRY geometryOf(String geom) {
        final GEOMETRY geometry = new GEOMETRY();
        geometry.setGeometry(geom);
        return geometry;
    }
}
