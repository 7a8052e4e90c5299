/*
 * Immutable value pairing a numeric land key with a parcel number string; SaveGstObjectCall reads
 * both values into its request, and toString prints them in short-prefix style.
 */
package com.tormerel.functions.impl.geooffice.agda.core;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class CadastralReference {
    private final long landKey;
    /**
     * Not checked for null here, so a null parcel number reaches the request bean unchanged.
     */
    private final String parcelNumber;

    public CadastralReference(final long landKey, final String parcelNumber) {
        this.landKey = landKey;
        this.parcelNumber = parcelNumber;
    }

    public long getLandKey() {
        return this.landKey;
    }

    public String getParcelNumber() {
        return this.parcelNumber;
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append(this.landKey);
        builder.append(this.parcelNumber);
        return builder.toString();
    }
}
