package com.tormerel.functions.geoserver.ogc.request;

import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;

public class OgcServerException extends UncheckedException {

    private static final long serialVersionUID=1234564155766538L;

    /**
     * Creates an OGC server exception with the given <tt>message</tt>.
     */
    OgcServerException(String message) {
        // No cause is attached, and every instance carries OGC_SERVER_ERROR. The constructor is
        // package-private, so only this package creates it.
        super(message, null, LOG_ERROR_CODE.OGC_SERVER_ERROR);
    }
}
