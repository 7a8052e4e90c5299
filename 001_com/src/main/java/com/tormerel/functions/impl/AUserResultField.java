/*
 * Wraps a data column as a configurable result field, adding a caption, a stored flag and a forced
 * flag on top of LookupColumn. A set caption replaces the display name, reset marks the field
 * forced and thereby virtual, and queryability follows the wrapped column.
 */
package com.tormerel.functions.impl;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.lookup.SortableField;

public abstract class AUserResultField<CONFIGPARAM extends ConfigParameter>
        extends LookupColumn
    implements
        ParameterizedField<CONFIGPARAM>
{
    private boolean forced;
    private boolean hidden;
    private String alias = null;

    public AUserResultField(final DataColumn wrappedField,
            final SortableField<? extends ConfigParameter> orderBy)
    {
        super(wrappedField, orderBy);
    }

    @Override
    public boolean isNullable()
    {
        // Always nullable, whatever the wrapped column reports.
        return true;
    }

    @Override
    public boolean isQueryable() {
        return this.getWrappedColumn().isQueryable();
    }

    @Override
    public void reset()
    {
        // Once reset, the field stays forced, since nothing here clears the flag again.
        this.forced = true;
    }

    @Override
    public void setEnabled(final boolean hidden)
    {
        // The argument is stored unchanged and returned as-is by isEnabledFlag.
        this.hidden = hidden;
    }

    @Override
    public boolean isEnabledFlag()
    {
        return this.hidden;
    }

    @Override
    public boolean isVirtual()
    {
        // True after reset, or whenever the wrapped column is itself virtual.
        return this.forced || this.getWrappedColumn().isVirtual();
    }

    @Override
    public void setCaption(final String newCaption)
    {
        this.alias = newCaption;
    }

    @Override
    public String getValue()
    {
        return this.alias;
    }

    /**
     * The label of the field: the caption set via setCaption, else the display name.
     */
    @Override
    public String getDomainName()
    {
        return this.alias != null ? this.alias : this.getDisplayName();
    }

    /**
     * Whether reset has forced the field (see isVirtual).
     */
    @Override
    public boolean isForced()
    {
        return this.forced;
    }

    @Override
    public DataColumn getSource() {
        return super.getWrappedColumn();
    }

    @Override
    public int hashCode() {
        // The hash comes from the wrapped column, while equals compares identifiers against any
        // ParameterizedField.
        return this.getWrappedColumn().hashCode();
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (obj == null || obj instanceof ParameterizedField == false) {
            return false;
        }
        return ((ParameterizedField<?>) obj).getIdentifier().equals(this.getIdentifier());
    }
}
