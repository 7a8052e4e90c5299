/*
 * Builds a license upload request that allows only TXT files and takes its upload name from the
 * upload_name parameter, where the last occurrence wins.
 */
package com.tormerel.core.connectivity.upload;

import com.tormerel.comm.beans.wocomm_cs.UPLOAD_LICENSE_Client;
import com.tormerel.comm.beans.wocomm_cs.Upload_Mime_List;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class UploadLicenseRequestBuilder {
    private UploadLicenseRequestBuilder() {
    }

    public static UPLOAD_LICENSE_Client build(final ParameterList parameters) {
        UPLOAD_LICENSE_Client request = new UPLOAD_LICENSE_Client();

        request.getALLOWED_MIMES().add(Upload_Mime_List.TXT);

        for (Parameter2 parameter : parameters) {
            // If upload_name is absent the name stays unset; if it occurs more than once the last
            // value overwrites earlier ones.
            if ("upload_name".equals(parameter.getName())) {
                request.setUpload_Name(parameter.getValue());
            }
        }

        return request;
    }
}
