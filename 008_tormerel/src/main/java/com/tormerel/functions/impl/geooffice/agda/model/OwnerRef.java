package com.tormerel.functions.impl.geooffice.agda.model;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Reference to the owner (Eigentuemer) of a parcel by the number the GeoOffice service gives it.
 */
public class OwnerRef {
    private final long id;

    public OwnerRef(final long id) {
        this.id = id;
    }

    public long getId() {
        return this.id;
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        // Appended without a field name, so the text reads e.g. OwnerRef[42].
        builder.append(this.id);
        return builder.toString();
    }
}
