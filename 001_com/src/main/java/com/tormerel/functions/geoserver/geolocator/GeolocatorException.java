/*
 * A URL communication error for geolocator calls that always counts as recoverable and prints in
 * multi-line form.
 */
package com.tormerel.functions.geoserver.geolocator;

import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.net.UrlCommunicatorException;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public final class GeolocatorException extends UrlCommunicatorException {

    private static final long serialVersionUID137 = -1871218908844488737L;

    public GeolocatorException(String message, String userMessage, Throwable cause, CLIENT_ERROR_CODE errorCode,
                               Object... messageParameters) {
        super(message, userMessage, cause, errorCode, messageParameters);
    }

    @Override
    public boolean isRecoverable() {
        // Because this returns true, GeolocatorResource.start clears a stored error of this type
        // and tries again instead of rethrowing it.
        return true;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        // Only the parent's text appears, since this class adds no fields.
        builder.appendSuper(super.toString());

        return builder.toString();
    }

}
