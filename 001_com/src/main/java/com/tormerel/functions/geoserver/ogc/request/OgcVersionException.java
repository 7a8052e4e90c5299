package com.tormerel.functions.geoserver.ogc.request;

import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.util.version.VersionNumberMisc;

/** Exception that carries the ogc version it relates to. */
public class OgcVersionException extends UncheckedException {

    /** Serialization Identifier. */
    private static final long serialVersionUID=25648946577868884L;

    /**
     * Kept apart from the superclass state and exposed through getRecord. It is whatever the
     * creator passed, null included.
     */
    private final VersionNumberMisc version;

    /** Creates a new versioning exception for the given <tt>version</tt>, <tt>message</tt>, <tt>cause</tt> and <tt>errorCode</tt>. */
    OgcVersionException(VersionNumberMisc version, String message, Throwable cause, ErrorCode errorCode, Object... messageParams) {
        // The constructor is package-private, so only this package raises it. The message
        // parameters are forwarded unchanged with the error code.
        super(null, message, cause, errorCode, messageParams);
        this.version = version;
    }

    /** Gets the version number described by this exception. */
    public VersionNumberMisc getRecord() {
        return version;
    }
}
