/*
 * Builds a geoprocessing upload request that allows the wildcard MIME entry and copies the tool id
 * and key name from the parameters.
 */
package com.tormerel.core.connectivity.upload;

import com.tormerel.comm.beans.wocomm_cs.UPLOAD_GEOPROCESSING_Client;
import com.tormerel.comm.beans.wocomm_cs.Upload_Mime_List;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class UploadGeoprocessingRequestBuilder {
    private UploadGeoprocessingRequestBuilder() {
    }

    /**
     * @param parameters
     *            with the following possible keys:
     *            <ul>
     *            <li>ID_TOOL</li>
     *            <li>KEYNAME</li>
     *            </ul>
     * @return the upload request
     */
    public static UPLOAD_GEOPROCESSING_Client build(final ParameterList parameters) {
        UPLOAD_GEOPROCESSING_Client geoprocessing = new UPLOAD_GEOPROCESSING_Client();
        // This wildcard entry is the only allowed MIME type.
        geoprocessing.getALLOWED_MIMES().add(Upload_Mime_List.WILDCARD);

        for (Parameter2 parameter : parameters) {
            // Later occurrences of id_tool or keyname overwrite earlier ones; a missing key leaves
            // its field unset.
            if ("id_tool".equals(parameter.getName())) {
                geoprocessing.setId_Tool(parameter.getValue());
            } else if ("keyname".equals(parameter.getName())) {
                geoprocessing.setKeyname(parameter.getValue());
            }
        }

        return geoprocessing;
    }
}
