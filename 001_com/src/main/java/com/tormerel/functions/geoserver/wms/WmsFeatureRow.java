/*
 * Feature row whose primary-key value is not stored but computed from its other property values,
 * using the shared WmsAttribute key column.
 */
package com.tormerel.functions.geoserver.wms;

import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.geoserver.layer.AbstractColumn;
import com.tormerel.functions.geoserver.layer.IdentifiedProperties;

public class WmsFeatureRow extends IdentifiedProperties<AbstractColumn>
{
    private static final String QUOTE = "\"";
    private static final String QUOTE_ESCAPE = "''";

    protected WmsAttribute getPrimaryKey()
    {
        return WmsAttribute.PRIMARY_KEY;
    }

    // the primary key value is built from all other property values
    @Override
    public Object getProperty(DataColumn column)
    {
        // Identity comparison: only the shared PRIMARY_KEY instance triggers the computed key.
        if (column == getPrimaryKey())
        {
            StringBuilder internalValue = new StringBuilder();
            for (DataColumn prop : getPropertyKeys())
            {
                if (prop != getPrimaryKey())
                {
                    // Values are concatenated without a separator after turning each double quote
                    // into two single quotes; values 23 and a"b give 23a''b, and a null value
                    // contributes the text null.
                    String val = String.valueOf(getProperty(prop));
                    if (val.contains(QUOTE))
                    {
                        val = val.replace(QUOTE, QUOTE_ESCAPE);
                    }
                    internalValue.append(val);
                }
            }
            return internalValue.toString();
        }
        else
        {
            return super.getProperty(column);
        }
    }

    @Override
    protected AbstractColumn getKeySource()
    {
        return getPrimaryKey();
    }
}
