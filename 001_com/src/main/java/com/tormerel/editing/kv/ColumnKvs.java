package com.tormerel.editing.kv;

import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.comm.Type_Kvs;
import com.tormerel.comm.util.CommBeansUtil;
import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.impl.editing.data.editor.FeatureEdit;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;

import java.util.List;

/**
 * Convert the data of the {@link FeatureEdit} into Key-value pairs.
 */
public class ColumnKvs
{
    private ColumnKvs()
    {
        // This is an utility class
    }


    /**
     * @param feature
     *            The input {@link FeatureEdit}
     *
     * @return The key-value pairs for the given {@link FeatureEdit}.
     */
    public static List<Type_Kv> getColumnKvs(final FeatureEdit<?> feature)
    {
        // Disabled columns are skipped, so the list can be shorter than the column list and is
        // empty if none are enabled. Order follows feature.getColumns().
        final Type_Kvs kvs = new Type_Kvs();
        for( final EditInputField field : feature.getColumns() )
        {
            // skip columns that are not enabled
            if( !field.isVisible() )
            {
                continue;
            }
            // The key is the column definition name and the value is the feature's value for that
            // column. Each field is cast to DataColumn, so a field that is not one fails here with
            // ClassCastException.
            final Type_Kv kv = CommBeansUtil.createType_Kv( field.getBaseField().getName(), feature.getValue( (DataColumn) field ) );
            kvs.getKvs().add( kv );
        }
        return kvs.getKvs();
    }
}
