/*
 * Builds the three copy requests from a ParameterList. copy and copyFrom run the same steps in the
 * same order: set a selection built without a geometry type, apply the subactions, then append the
 * built parameters. copyFrom also reads copyfrom_layerid. copyFromTemplate builds no selection and
 * no subactions; it sets the layer id and a geometry taken straight from the parameters.
 */
package com.tormerel.core.connectivity.request.edit.copy;

import com.tormerel.comm.beans.wocomm_cs.EDIT_COPYFROMTEMPLATE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_COPYFROM_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_COPY_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.request.edit.EditSelectionRequests;

public class EditCopyRequests {

    private EditCopyRequests() {
    }

    public static EDIT_COPYFROM_FEATURE_Client copyFrom(ParameterList parameterList) {
        EDIT_COPYFROM_FEATURE_Client result = new EDIT_COPYFROM_FEATURE_Client();

        // Null is passed as the geometry type, unlike EditCutRequests, which passes POLYGON for
        // its selection.
        result.setSELECTION(EditSelectionRequests.buildSelection(parameterList, null));
        EditSelectionRequests.applySubactions(parameterList, result);

        // Only copyfrom_layerid is read here. If it is repeated, the last value is kept, and if it
        // is absent the field stays unset.
        for (Parameter2 parameter : parameterList) {
            if ("copyfrom_layerid".equals(parameter.getName()))
                result.setCopyfrom_Layerid(parameter.getValue());
        }

        result.getPARAMETERS().addAll(EditSelectionRequests.buildParameters(parameterList));

        return result;
    }

    public static EDIT_COPYFROMTEMPLATE_FEATURE_Client copyFromTemplate(ParameterList parameterList) {
        EDIT_COPYFROMTEMPLATE_FEATURE_Client result = new EDIT_COPYFROMTEMPLATE_FEATURE_Client();

        // layerid and geometry are handled in an if/else chain, and a later duplicate replaces an
        // earlier one. Each geometry parameter is wrapped in a new GEOMETRY bean holding the raw
        // string.
        for (Parameter2 parameter : parameterList) {
            if ("layerid".equals(parameter.getName()))
                result.setLayerid(parameter.getValue());
            else if ("geometry".equals(parameter.getName())) {
                GEOMETRY geom = new GEOMETRY();
                geom.setGeometry(parameter.getValue());
                result.setGEOMETRY(geom);
            }
        }

        // This request carries no SELECTION; the target comes only from layerid and geometry.
        result.getPARAMETERS().addAll(EditSelectionRequests.buildParameters(parameterList));

        return result;
    }

    public static EDIT_COPY_FEATURE_Client copy(ParameterList parameterList) {
        EDIT_COPY_FEATURE_Client result = new EDIT_COPY_FEATURE_Client();

        result.setSELECTION(EditSelectionRequests.buildSelection(parameterList, null));
        EditSelectionRequests.applySubactions(parameterList, result);

        result.getPARAMETERS().addAll(EditSelectionRequests.buildParameters(parameterList));

        return result;
    }

}
