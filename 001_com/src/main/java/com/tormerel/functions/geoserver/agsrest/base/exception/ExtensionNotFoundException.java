package com.tormerel.functions.geoserver.agsrest.base.exception;

import com.tormerel.core.util.LOG_ERROR_CODE;

/**
 * Thrown if AGS reports that a server object extension could not be found.
 */
public class ExtensionNotFoundException extends AgsRestException {

    /**
     * serial version UID
     */
    private static final long serialVersionUID = -5723891078586358491L;

    /**
     * @param message the message for extension not found
     * @param code the first AGS error code
     * @param description the failed operation
     * @param details the error code explanation
     */
    protected ExtensionNotFoundException(final String message, final String code, final String description, final String details) {
        // Passes no cause; the three AGS strings become message arguments of the
        // SERVER_OBJECT_EXTENSION_NOT_FOUND code.
        super(message, null, LOG_ERROR_CODE.SERVER_OBJECT_EXTENSION_NOT_FOUND, code, description, details);
    }
}
