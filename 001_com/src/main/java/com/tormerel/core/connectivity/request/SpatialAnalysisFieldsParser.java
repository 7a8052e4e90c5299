/*
 * Copies the layerid and taskname parameters of one request into a
 * SPATIALANALYSIS_GET_FIELDS_Client. Names match case-sensitively, other names are ignored, and a
 * repeated name leaves its last value.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.SPATIALANALYSIS_GET_FIELDS_Client;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.Parameter2;

public class SpatialAnalysisFieldsParser {
    private SpatialAnalysisFieldsParser(){}

    public static SPATIALANALYSIS_GET_FIELDS_Client toSpatialAnalysisFields(ParameterList parameters) {
        final SPATIALANALYSIS_GET_FIELDS_Client getFields = new SPATIALANALYSIS_GET_FIELDS_Client();
        for (Parameter2 parameter : parameters) {
            if("layerid".equals(parameter.getName())) {
                getFields.setLayerid(parameter.getValue());
            } else if ("taskname".equals(parameter.getName())) {
                getFields.setTaskname(parameter.getValue());
            }
        }
        return getFields;
    }
}
