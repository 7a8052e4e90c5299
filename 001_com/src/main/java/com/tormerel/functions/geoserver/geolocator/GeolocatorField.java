/*
 * Describes each column of a geolocator result and where its value sits in a locator JSON
 * response. Each constant holds two colon-separated paths that the constructor splits once; lookup
 * uses the alternate path for ServerVersion._10_05 and the primary path otherwise. The type
 * methods tell callers how to treat each column's value.
 */
package com.tormerel.functions.geoserver.geolocator;

import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.tristate.TriState;

import javax.xml.namespace.QName;

public enum GeolocatorField implements DataColumn {
    /**
     * Has no JSON path, so lookup reads it from the top-level object under its own key.
     */
    identifier(null, null),
    address("name", "address"),
    x("name", "x"),
    y("name", "y"),
    objectType("feature:attributes:Type", "attributes:Type"),
    street("feature:attributes:StName", "attributes:StName"),
    streetType("feature:attributes:StType", "attributes:StType"),
    houseNumber("feature:attributes:AddNum", "attributes:AddNum"),
    postalCode("feature:attributes:Postal", "attributes:Postal"),
    city("feature:attributes:City", "attributes:City"),
    region("feature:attributes:Region", "attributes:Region"),
    country("feature:attributes:Country", "attributes:Country"),
    matchLevel("feature:attributes:Addr_type", "attributes:Addr_type"),
    /**
     * Read from the feature attributes in the primary layout, but from a top-level score property
     * in the alternate one.
     */
    score("feature:attributes:Score", "score"),
    /**
     * Has no alternate path, so for ServerVersion._10_05 it is read under its key "extent" at the
     * top level.
     */
    extent("extent", null),
    location("feature:geometry", "location");

    /**
     * Path parts for the primary response layout, e.g. "feature:attributes:City" splits into
     * feature, attributes and City; null when the column has no path.
     */
    private final String[] nameParts;
    /**
     * Path parts for the alternate layout used by ServerVersion._10_05, split the same way.
     */
    private final String[] altNameParts;

    private GeolocatorField(String name, String altName) {
        if (name == null) {
            this.nameParts = null;
        } else {
            this.nameParts = name.split(":");
        }

        if (altName == null) {
            this.altNameParts = null;
        } else {
            this.altNameParts = altName.split(":");
        }
    }

    @Override
    public String getIdentifier() {
        return this.key();
    }

    @Override
    public QName getQName() {
        throw UncheckedException.ni("no QName identifier defined here, maybe call getIdentifier() instead?");
    }

    public String key() {
        return this.name();
    }

    // walks the nested JSON objects along the field path; the last path part is the attribute name
    Object lookup(JSONObject json, ServerVersion serverVersion) {
        Object ret = null;
        String[] fieldNames = nameParts;
        // Only ServerVersion._10_05 switches to the alternate path; any other version, null
        // included, uses the primary one.
        if (serverVersion == ServerVersion._10_05) {
            fieldNames = altNameParts;
        }
        String finalName;
        if (fieldNames == null) {
            // Without a path the constant's own name is the attribute, read from the top-level
            // object.
            finalName = key();
        } else {
            for (int i = 0; i < fieldNames.length - 1; i++) {
                // A missing intermediate object leaves json null for the rest of the walk, so
                // lookup returns null.
                if (json != null) {
                    json = json.optJSONObject(fieldNames[i]);
                }
            }
            finalName = fieldNames[fieldNames.length - 1];
        }

        if (json == null) {
            return null;
        } else {
            return json.opt(finalName);
        }
    }

    /**
     * Only postal code and country have a type code; every other column reports -1.
     */
    public int getTypeCode() {
        int result;
        switch(this) {
            case postalCode:
                result = FieldTypeCodes.POSTAL_CODE;
                break;
            case country:
                result = FieldTypeCodes.COUNTRY;
                break;
            default:
                result = -1;
        }

        return result;
    }

    public EGenericType getDataType() {
        EGenericType result;
        switch(this) {
            case score:
            case x:
            case y:
                result = EGenericType.NUMBER_FLOATING;
                break;
            case extent:
            case location:
                result = EGenericType.BINARY;
                break;
            default:
                result = EGenericType.STRING;
        }

        return result;
    }

    @Override
    public boolean isSearchable() {
        return true;
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    public boolean isRequiredInput() {
        return this == address || this == x || this == y;
    }

    public TriState getCategory() {
        return com.tormerel.core.util.tristate.TriState.FALSE;
    }

    public boolean isIdentifier() {
        return this == identifier;
    }

    public boolean isLargeValue() {
        // Binary columns count as large values, and so do the identifier and street type columns.
        return this.getDataType() == EGenericType.BINARY || this == identifier || this == streetType;
    }
}
