/*
 * Presents a table's subtypes as a coded domain that maps each subtype id to its name. The map is
 * filled once, in the constructor, from the table's types, and loadCodedValues returns it, so the
 * lookups in AbstractDomain translate ids to names and names back to ids.
 */
package com.tormerel.functions.geoserver.agsrest.map.domain;

import com.tormerel.comm.beans.esri.Table;
import com.tormerel.comm.beans.esri.Type_Subtype;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DomainType;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubtypeNameDomain extends AbstractDomain {
    private final HashMap<String, String> namesById;

    public SubtypeNameDomain(MapServiceRest layer, AbstractRestField field, Table table) {
        super(layer, field);

        List<Type_Subtype> types = table.getTypes();

        namesById = new HashMap<>();
        // If two subtypes share an id, the later one's name replaces the earlier.
        for (Type_Subtype subtype : types) {
            String id = subtype.getId();
            String name = subtype.getName();
            namesById.put(id, name);
        }
    }

    @Override
    public String getIdentifier() {
        // The identifier is built from the field's layer, so that layer must be set when this is
        // called.
        return "subtype " + getField().getLayer().getName();
    }

    @Override
    public Map<String, String> loadCodedValues() {
        return this.namesById;
    }

    @Override
    public DomainType getDomainType() {
        return DomainType.ESRI_SUBTYPE;
    }

    @Override
    public boolean isSubtypeBased() {
        return true;
    }

    @Override
    public DataColumn[] getDependentFields() {
        return new AbstractRestField[]{getField()};
    }
}
