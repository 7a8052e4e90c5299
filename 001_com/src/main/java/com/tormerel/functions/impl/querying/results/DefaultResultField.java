/*
 * Represents a result column that has no result-field configuration. Its descriptor is built from
 * an optional query config and the column name. It has no identifier or sub-fields. Its size is
 * the source length capped by the default RESULTFIELD_Config column size.
 */
package com.tormerel.functions.impl.querying.results;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.ObjectFactory;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.impl.AUserResultField;
import com.tormerel.functions.impl.LookupColumn;
import com.tormerel.functions.impl.ResultFieldDescriptor;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * Default instance of ResultField.
 */
public class DefaultResultField<CONFIGPARAM extends ConfigParameter> extends AUserResultField<CONFIGPARAM> {

    DefaultResultField(DataColumn column, QUERY_Config queryConfig) {
        super(column, new ResultFieldDescriptor(queryConfig, column.getName()));
    }

    @Override
    public Long getIdentifier2() {
        // No numeric identifier exists without a result-field config.
        return null;
    }

    @Override
    public List<ExternalAppBase<?, CONFIGPARAM>> getParameters() {
        // Null rather than an empty list; ResultFieldCollector treats this via
        // CollectionUtils.isNotEmpty as having no sub-fields.
        return null;
    }

    @Override
    public DataColumn getSource() {
        // Lookup columns are unwrapped to their parent field, so size and other source-based
        // values come from the parent.
        DataColumn source = super.getSource();
        if (source instanceof LookupColumn) {
            source = ((LookupColumn) source).getParentField();
        }
        return source;
    }

    @Override
    public int getColumnSize() {
        int realSize = 0;
        if (getSource() != null) {
            realSize = getSource().getLength();
        }
        // The default size comes from a newly created RESULTFIELD_Config, not from any configured
        // field.
        long columnsize = new ObjectFactory().createRESULTFIELD_Config()
                .getColumnsize();

        // The real length wins only when it is positive and below the default. A missing source or
        // a zero length falls back to the default.
        if (realSize > 0 && realSize < columnsize) {
            return realSize;
        } else {
            return (int) columnsize;
        }
    }

    @Override
    public QName getQName() {
        return QName.valueOf(getIdentifier());
    }
}
