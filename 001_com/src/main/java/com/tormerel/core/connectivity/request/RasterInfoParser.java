/*
 * Builds a GET_RASTERINFO_Client whose only content is the selection derived from all request
 * parameters in MODE_ALL; no parameter is read by name here.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_RASTERINFO_Client;
import com.tormerel.core.connectivity.ParameterList;

public class RasterInfoParser {

    private RasterInfoParser() {
    }

    public static GET_RASTERINFO_Client parseRasterInfo(final ParameterList parameters) {
        GET_RASTERINFO_Client action = new GET_RASTERINFO_Client();

        // fill the selection (may be null)
        action.setSELECTION(SelectionBuilder.buildSelection(parameters, SelectionMode.MODE_ALL));

        return action;
    }
}
