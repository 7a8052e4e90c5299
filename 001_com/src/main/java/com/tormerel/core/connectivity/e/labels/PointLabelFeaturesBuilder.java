package com.tormerel.core.connectivity.e.labels;

import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.beans.wocomm_cs.Get_Label_Features;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.request.SelectionBuilder;
import com.tormerel.core.connectivity.request.SelectionMode;

/**
 * Builder class for {@link Get_Label_Features}
 *
 */
public class PointLabelFeaturesBuilder {

    private PointLabelFeaturesBuilder() {
    }

    /**
     * Every selection geometry without a type is treated as a point. Only queryresult_id is read
     * from the parameters.
     */
    public static Get_Label_Features build(final ParameterList parameters) {
        final Get_Label_Features ws = new Get_Label_Features();
        ws.setSELECTION(getSelection(parameters, Geometry_Type_List.POINT));
        for (final Parameter2 parameter : parameters) {
            if ("queryresult_id".equals(parameter.getName())) {
                ws.setQueryresult_Id(parameter.getValue());
            }
        }
        return ws;
    }

    /**
     * Like the null-checked variant in LabelFeaturesBuilder, this one checks the built selection
     * for null before calling getGEOMETRY. An existing geometry type is kept, and only a missing one gets the
     * default.
     */
    private static SELECTION_Client getSelection(final ParameterList parameters, final Geometry_Type_List defaultGeometryType) {
        final SELECTION_Client selection = SelectionBuilder.buildSelection(parameters, SelectionMode.MODE_ALL);
        if (selection != null && selection.getGEOMETRY() != null) {
            final GEOMETRY geometry = selection.getGEOMETRY();
            if (geometry.getType() == null) {
                geometry.setType(defaultGeometryType);
            }
        }
        return selection;
    }

}
