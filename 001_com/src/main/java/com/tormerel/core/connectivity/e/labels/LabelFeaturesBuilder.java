/*
 * Turns a flat client parameter list into a GET_K5_LABEL_FEATURES_Client request. build first
 * attaches a selection built from the whole list and gives its geometry a point type when none is
 * set. It then walks every parameter once, copying four known keys into request fields and handing
 * all other names to SubactionMapper.
 */
package com.tormerel.core.connectivity.e.labels;

import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.GET_K5_LABEL_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.request.SelectionBuilder;
import com.tormerel.core.connectivity.request.SelectionMode;
import com.tormerel.core.connectivity.request.SubactionMapper;

/**
 * Builder class for {@link GET_K5_LABEL_FEATURES_Client}
 *
 */
public class LabelFeaturesBuilder {

    private static final String CONTRIBUTION_RESTRICTION_KEY = "contribution_restriction";

    private LabelFeaturesBuilder() {
    }

    /**
     * Parameters are applied in list order, so a repeated key leaves its last value on the
     * request. A non-numeric scale makes Double.parseDouble throw NumberFormatException, and no
     * request is returned.
     */
    public static GET_K5_LABEL_FEATURES_Client build(final ParameterList parameters) {
        final GET_K5_LABEL_FEATURES_Client ws = new GET_K5_LABEL_FEATURES_Client();
        ws.setSELECTION(getSelection(parameters, Geometry_Type_List.POINT));
        for (final Parameter2 parameter : parameters) {
            if ("queryresult_id".equals(parameter.getName())) {
                ws.setQueryresult_Id(parameter.getValue());
            } else if ("featureid".equals(parameter.getName())) {
                ws.setFeature_Id(parameter.getValue());
            } else if (CONTRIBUTION_RESTRICTION_KEY.equals(parameter.getName())) {
                ws.setContribution_Restriction(parameter.getValue());
            } else if ("scale".equals(parameter.getName())) {
                ws.setScale(Double.parseDouble(parameter.getValue()));
            } else {
                // Any name not matched above goes to SubactionMapper, and its boolean result is
                // ignored here.
                SubactionMapper.applyParameter(parameter, ws);
            }
        }
        return ws;
    }

    /**
     * Returns null when SelectionBuilder builds no selection. Otherwise the default is written
     * only if the selection carries a geometry whose type is still null, so a type the client gave
     * is kept.
     */
    private static SELECTION_Client getSelection(final ParameterList parameters, final Geometry_Type_List defaultGeometryType) {
        final SELECTION_Client selection = SelectionBuilder.buildSelection(parameters, SelectionMode.MODE_ALL);
        if (selection == null) {
            return null;
        }
        if (defaultGeometryType != null && selection.getGEOMETRY() != null) {
            final GEOMETRY geometry = selection.getGEOMETRY();
            if (geometry.getType() == null) {
                geometry.setType(defaultGeometryType);
            }
        }
        return selection;
    }
}
