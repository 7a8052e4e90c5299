/*
 * Converts an edit record's columns into a list of key-value beans keyed by field name.
 */
package com.tormerel.functions.geoserver.agsrest.operation;

import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.comm.Type_Kvs;
import com.tormerel.comm.util.CommBeansUtil;
import com.tormerel.functions.impl.editing.data.fields.EditableField;
import com.tormerel.functions.impl.editing.data.records.EditRecord;

import java.util.List;

public class ColumnKvConverter
{
    private ColumnKvConverter()
    {
        // prevent instantiation, utility class
    }

    public static List<Type_Kv> toKvList(final EditRecord<?> record)
    {
        final Type_Kvs kvs = new Type_Kvs();
        for (final EditableField field : record.getColumns())
        {
            // Columns without granted edit access are left out, so a record with none gives an
            // empty list.
            if (field.getEditAccess().isGranted())
            {
                kvs.getKvs().add(CommBeansUtil.createType_Kv(field.getGeoField().getName(), record.getValue(field)));
            }
        }

        return kvs.getKvs();
    }
}
