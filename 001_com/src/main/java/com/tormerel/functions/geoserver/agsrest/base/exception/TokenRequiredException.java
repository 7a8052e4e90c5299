package com.tormerel.functions.geoserver.agsrest.base.exception;

import com.tormerel.core.util.LOG_ERROR_CODE;

/**
 * Thrown if AGS reports that a token is required.
 */
public class TokenRequiredException extends AgsRestException {

    /**
     * serial version UID
     */
    private static final long serialVersionUID = -905934611335242501L;

    /**
     * @param message the error message
     * @param code the first AGS error code
     * @param description the failed operation
     * @param details the error code explanation
     */
    protected TokenRequiredException(final String message, final String code, final String description, final String details) {
        // Passes no cause; the three AGS strings become message arguments of the
        // AGS_TOKEN_REQUIRED code.
        super(message, null, LOG_ERROR_CODE.AGS_TOKEN_REQUIRED, code, description, details);
    }
}
