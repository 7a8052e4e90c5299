/*
 * Loads a geoprocessing recordset returned by a server into a GpResultTable, replacing whatever
 * the table held before. populate sets the source and name, rebuilds the columns from the
 * recordset's fields, then turns each feature's attributes into a ResultRow, converting date
 * values on the way. The first field of the recordset becomes the key field that identifies every
 * row.
 */
package com.tormerel.functions.gpresult;

import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.comm.Type_Kv_Value;
import com.tormerel.comm.beans.comm.Type_Kvs;
import com.tormerel.comm.beans.esri.Enum_Field_Type;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.esri.Field;
import com.tormerel.comm.beans.esri.Type_Gp_Value_Recordset;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.json.JSONFieldKeyValue;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.functions.geoserver.ServiceLayer;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ResultBuilder {

    private final GpResultTable table;

    public ResultBuilder(final GpResultTable table) {
        this.table = table;
    }

    /**
     * Synchronized on this builder, so two populate calls through the same builder cannot
     * interleave their clear and add steps; readers of the table take no lock.
     */
    public synchronized void populate(final ServiceLayer<?> source,
                                      final Type_Gp_Value_Recordset result, final String gpResultName) {
        this.table.setSource(source);
        this.table.setDisplayName(gpResultName);
        this.table.clear();
        // Requires at least one field: on an empty field list iterator().next() throws
        // NoSuchElementException before any column or row is added.
        final String keyField = result.getFields().iterator().next().getName();
        // Collect column metadata from fields
        for (final Field field : result.getFields()) {
            this.table.getOrAddColumn(field.getName(), (c) -> {
                return describeField(field);
            });
        }
        // Parse features returned by the server as rows
        Map<String, Enum_Field_Type> fieldTypes = mapFieldTypes(result.getFields());
        for (final Feature feature : result.getFeatures().getFeatures()) {
            Map<String, Object> row = parseRow(feature.getAttributes(), fieldTypes);
            // A feature with no attributes produces an empty map and is dropped instead of being
            // stored as an empty row.
            if (!row.isEmpty()) {
                this.table.addRow(new ResultRow(keyField, row));
            }
        }
    }

    private static FieldDescriptor describeField(final Field field) {
        String name = field.getName();
        EGenericType type = AbstractRestField.toConcreteType(field).getGenericType();
        return new FieldDescriptor(name, type);
    }

    private static Map<String, Object> parseRow(final Type_Kvs attributes, final Map<String, Enum_Field_Type> fieldTypes) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Type_Kv kv : attributes.getKvs()) {
            final Type_Kv_Value value = kv.getValue();
            final Enum_Field_Type type = fieldTypes.get(kv.getKey());
            Object parsed = JSONFieldKeyValue.parseValue(value);
            // Only values typed as an Esri date field that parse to a Long are replaced by the
            // default formatter's output. Keys missing from the field list get a null type and
            // keep their parsed value.
            if (type == Enum_Field_Type.ESRI_FIELD_TYPE_DATE && parsed instanceof Long) {
                // Convert Esri epoch millis to a date value
                parsed = DateFormatter.getDefault().format(new Date((Long) parsed));
            }
            values.put(kv.getKey(), parsed);
        }
        return values;
    }

    private static Map<String, Enum_Field_Type> mapFieldTypes(final List<Field> fields) {
        // When two fields share a name, the later field's type wins in this map.
        final Map<String, Enum_Field_Type> m = new HashMap<>();
        for (final Field field : fields) {
            m.put(field.getName(), field.getType());
        }
        return m;
    }

}
