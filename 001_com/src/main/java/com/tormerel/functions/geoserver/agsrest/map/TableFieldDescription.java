/*
 * Describes a table field that has no map layer. After the base field setup, the constructor
 * computes the subtype ranges and domain from the given table.
 */
package com.tormerel.functions.geoserver.agsrest.map;

import com.tormerel.comm.beans.esri.Field;
import com.tormerel.comm.beans.esri.Table;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.entity.LocalServiceType;

/**
 * Field of a table; subtype ranges and domain are taken from the table.
 */
public class TableFieldDescription extends AbstractRestField
{

    public TableFieldDescription(Field field, Table layer)
    {
        super(field);
        // Uses the inherited `fieldName` and `range`, so it must follow `super(field)`.
        subtypeRanges = buildSubtypeRanges(fieldName, this.range, layer);
        domain = createDomain(field, layer);
    }

    @Override
    public MapLayer<LocalServiceType> getLayer()
    {
        // Always null; `hasLayer` returns false to match.
        return null;
    }

    public boolean hasLayer()
    {
        return false;
    }

}
