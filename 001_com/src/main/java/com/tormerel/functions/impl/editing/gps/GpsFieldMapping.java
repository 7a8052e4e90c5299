/*
 * Holds one immutable pairing of a GPS attribute with a layer field name; only code in the same
 * package, such as the builder, can create one.
 */
package com.tormerel.functions.impl.editing.gps;

/**
 * Binding between GPS attributes and edit layer fields.
 *
 */
public class GpsFieldMapping {

    private final GpsAttribute attribute;
    private final String fieldName;

    GpsFieldMapping(final GpsAttribute attribute, final String fieldName) {
        this.attribute = attribute;
        this.fieldName = fieldName;
    }

    public GpsAttribute getAttribute() {
        return this.attribute;
    }

    public String getFieldName() {
        return this.fieldName;
    }
}
