/*
 * Wraps raw image bytes as a result whose response body is the byte array itself, handed out
 * through the entity supplier. toString shows only the base class part, so the bytes never appear
 * in it.
 */
package com.tormerel.rest.api.flexjs.resource.remote;

import com.tormerel.rest.api.flexjs.dto.ERestResponseFormat;
import com.tormerel.rest.api.flexjs.resource.ARestResourceResult;
import com.tormerel.rest.api.flexjs.resource.IEntitySupplier;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class RestResourceResultImageData extends ARestResourceResult {

    /**
     * Kept exactly as passed to the constructor; the supplier returns this same array.
     */
    private final byte[] imageData;

    public RestResourceResultImageData( ERestResponseFormat format, byte[] imageData ) {
        super( format );
        this.imageData = imageData;
    }

    private byte[] getImageData() {

        return imageData;
    }

    @Override
    public IEntitySupplier getEntitySupplier() {

        // The method reference reads the field each time the supplier is called.
        return this::getImageData;
    }

    @Override
    public String toString() {

        final ToStringBuilder builder = new ToStringBuilder( this, ToStringStyle.MULTI_LINE_STYLE );
        builder.appendSuper( super.toString() );
        return builder.toString();
    }
}
