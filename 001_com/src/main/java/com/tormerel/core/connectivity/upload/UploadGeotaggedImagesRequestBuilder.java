/*
 * Builds a geotagged-image upload request that allows four fixed MIME types and carries name/value
 * parameters. The parameters come from keyname parameters, each of which must be immediately
 * followed by a keyvalue.
 */
package com.tormerel.core.connectivity.upload;

import com.tormerel.comm.beans.wocomm_cs.PARAMETER_Client;
import com.tormerel.comm.beans.wocomm_cs.UPLOAD_GEOTAGGEDIMAGES_Client;
import com.tormerel.comm.beans.wocomm_cs.Upload_Mime_List;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

public class UploadGeotaggedImagesRequestBuilder {
    private UploadGeotaggedImagesRequestBuilder() {
    }

    /**
     * 
     * @param parameters
     *            may contain keyname/keyvalue pairs to send with the upload.
     * @return the upload request
     */
    public static UPLOAD_GEOTAGGEDIMAGES_Client build(final ParameterList parameters) {
        UPLOAD_GEOTAGGEDIMAGES_Client uploadGt = new UPLOAD_GEOTAGGEDIMAGES_Client();

        // These four types are the only ones the request allows.
        uploadGt.getALLOWED_MIMES().add(Upload_Mime_List.ZIP);
        uploadGt.getALLOWED_MIMES().add(Upload_Mime_List.JPG);
        uploadGt.getALLOWED_MIMES().add(Upload_Mime_List.JPEG);
        uploadGt.getALLOWED_MIMES().add(Upload_Mime_List.PNG);

        // All keyname/keyvalue pairs are added in the order they appear; this throws if a keyname
        // has no keyvalue right after it.
        uploadGt.getPARAMETERS().addAll(extractParameters(parameters));

        return uploadGt;
    }

    /**
     * Inspect the parameters and extract keyname and keyvalue pairs.
     * 
     * @param parameters
     *            the parameters to look into
     * @return the parameter list containing keyname/keyvalue
     */
    public static List<PARAMETER_Client> extractParameters(final ParameterList parameters) {
        List<PARAMETER_Client> parms = new ArrayList<>();
        // The loop index is advanced by hand when a pair is found, so that the keyvalue is not
        // examined again.
        for (int i = 0; i < parameters.size(); i++) {
            Parameter2 parm = parameters.get(i);
            if ("keyname".equals(parm.getName())) {
                // A keyname in the last position has no partner and stops the whole extraction.
                if (i >= (parameters.size() - 1)) {
                    throw ThrowableUtil.create("keyname can not be the last parameter in a request", null);
                }
                parm = parameters.get(i + 1);
                if (!"keyvalue".equals(parm.getName())) {
                    throw ThrowableUtil.create("keyname must always be followed by a keyvalue parameter", null);
                }
                PARAMETER_Client p = new PARAMETER_Client();
                // Example: keyname=author followed by keyvalue=X yields one PARAMETER_Client with
                // name "author" and value "X".
                p.setName(parameters.get(i).getValue());
                p.setValue(parm.getValue());
                parms.add(p);
                // Skips the consumed keyvalue. A keyvalue that does not directly follow a keyname
                // is ignored.
                i += 1;
            }
        }
        return parms;
    }
}
