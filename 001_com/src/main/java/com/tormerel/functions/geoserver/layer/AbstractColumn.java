/*
 * Abstract base for a text column of a layer that fills the ParameterizedField contract with
 * mostly fixed answers. Every column is a queryable string that is never geometry or calculated,
 * carries no domain, value or caption, and cannot be enabled. Only the name and two dirty flags
 * vary. The name serves as identifier, domain name and field name at once, and it alone decides
 * equality and hash code. The primaryKey constructor flag sets both dirty flags.
 */
package com.tormerel.functions.geoserver.layer;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.CodedValueDomain;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.impl.ParameterizedField;

import javax.xml.namespace.QName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class AbstractColumn
        implements ParameterizedField<RESULTFIELD_Config>
{
    protected static final String PRIMARY_KEY_NAME = "SynerGIS_PK";

    /**
     * Read once at class load from a freshly built config object's column size and narrowed to
     * int, so every column reports this same size.
     */
    private final static int COLUMN_SIZE = (int) new RESULTFIELD_Config().getColumnsize();

    private final String name;
    private boolean dirty;
    private boolean initiallyDirty;


    protected AbstractColumn(final String name, final boolean primaryKey) {
        this.name = name;
        // A primary-key column starts dirty and other columns start clean. Only reset() makes them
        // dirty, and nothing here clears the flag again.
        this.dirty = primaryKey;
        this.initiallyDirty = primaryKey;
    }


    @Override
    public final void setEnabled(final boolean enableFlag) {
        // nothing to do
    }


    @Override
    public final boolean isEnabledFlag() {
        return false;
    }


    @Override
    public final void reset() {
        dirty = true;
    }


    @Override
    public final String getDomainName() {
        return name;
    }


    @Override
    public final Long getIdentifier2() {
        return null;
    }


    public final EGenericType getDataType() {
        return EGenericType.STRING;
    }


    @Override
    public final String getIdentifier() {
        return name;
    }


    @Override
    public QName getQName() {
        // Any call fails with an unchecked exception, so name lookups must go through the string
        // identifier instead.
        throw UncheckedException.ni("no QName identifier defined here, maybe call getIdentifier() instead?");
    }


    @Override
    public final int getColumnSize() {
        return COLUMN_SIZE;
    }


    @Override
    public final String getFieldName() {
        return name;
    }


    @Override
    public final boolean isQueryable() {
        return true;
    }


    public final boolean isCalculated() {
        return false;
    }


    @Override
    public CodedValueDomain getDomain() {
        return null;
    }


    public final boolean isDirty() {
        return dirty;
    }


    @Override
    public final boolean isGeometry() {
        return false;
    }


    public final boolean isInitialDirty() {
        return initiallyDirty;
    }


    @Override
    public String getValue() {
        return null;
    }


    @Override
    public void setCaption(final String caption) {
        // nothing to do
    }


    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        // This needs an exact class match, so two different subclasses with the same name are
        // never equal. EqualsBuilder also handles null names, treating two nulls as equal.
        if (obj.getClass() != getClass()) {
            return false;
        }
        final AbstractColumn rhs = (AbstractColumn) obj;
        return new EqualsBuilder()
                .append(name, rhs.name)
                .isEquals();
    }


    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(name)
                .toHashCode();
    }


    @Override
    public String toString() {
        final ToStringBuilder myBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        myBuilder.append("fieldName", name);
        return myBuilder.toString();
    }
}
