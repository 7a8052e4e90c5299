/*
 * Builds an upload-geodata request with a fixed list of six allowed MIME types and the upload name
 * taken from the parameters.
 */
package com.tormerel.core.connectivity.upload;

import com.tormerel.comm.beans.wocomm_cs.UPLOAD_GEODATA_Client;
import com.tormerel.comm.beans.wocomm_cs.Upload_Mime_List;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

/**
 * Builder for {@link UPLOAD_GEODATA_Client}s.
 */
public class UploadGeodataRequestBuilder {
    private UploadGeodataRequestBuilder() {
    }

    /**
     * Build a {@link UPLOAD_GEODATA_Client} request.
     * 
     * @param parameters
     *            the parameters to use. The only relevant parameter is 'upload_name'
     * @return the user request
     */
    public static UPLOAD_GEODATA_Client build(final ParameterList parameters) {
        UPLOAD_GEODATA_Client request = new UPLOAD_GEODATA_Client();

        // The allowed types are the same on every call and do not depend on the parameters.
        request.getALLOWED_MIMES().add(Upload_Mime_List.ZIP);
        request.getALLOWED_MIMES().add(Upload_Mime_List.LPK);
        request.getALLOWED_MIMES().add(Upload_Mime_List.GPX___1___0);
        request.getALLOWED_MIMES().add(Upload_Mime_List.GPX___1___1);
        request.getALLOWED_MIMES().add(Upload_Mime_List.DWG);
        request.getALLOWED_MIMES().add(Upload_Mime_List.DXF);

        for (Parameter2 parameter : parameters) {
            // If upload_name occurs more than once the last one wins; if it is absent the name
            // stays unset.
            if ("upload_name".equals(parameter.getName())) {
                request.setUpload_Name(parameter.getValue());
            }
        }

        return request;
    }
}
