/*
 * Exposes a DataColumn as a read-only result field. Name, type, domain, identifier and qualified
 * name come from the wrapped column, and the single optional hyperlink is returned as the
 * parameter list. Every boolean flag returns false and the state is TriState.FALSE, while reset,
 * setEnabled and setCaption ignore their input. The adapter keeps no state beyond its column and
 * hyperlink.
 */
package com.tormerel.functions.impl.results;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.CodedValueDomain;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.tristate.TriState;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.externalapp.ExternalappHyperlink;

import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * Adapts a {@link DataColumn} instance to a result field with an optional hyperlink.
 */
class ResultFieldAdapter implements ParameterizedField<RESULTFIELD_Config> {

    private final DataColumn field;
    private final List<ExternalappHyperlink> hyperlinks;

    /**
     * Creates a new field adapter.
     *
     * @param field     The wrapped field.
     * @param hyperlink The hyperlink or <code>null</code>.
     */
    ResultFieldAdapter(DataColumn field, ExternalappHyperlink hyperlink) {
        this.field = field;

        // A null hyperlink becomes an empty list and any other becomes a one-element list, so
        // getParameters never returns null.
        if (hyperlink != null) {
            hyperlinks = Collections.singletonList(hyperlink);
        } else {
            hyperlinks = Collections.emptyList();
        }
    }

    @Override
    public Long getIdentifier2() {
        // There is no numeric identifier; the string identifier from the wrapped column is used
        // instead.
        return null;
    }

    @Override
    public String getDomainName() {
        // Returns the column's name, not the name of its coded value domain.
        return field.getName();
    }

    @Override
    public void reset() {
        // do nothing
    }

    @Override
    public List<ExternalappHyperlink> getParameters() {
        return hyperlinks;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // do nothing
    }

    @Override
    public boolean isEnabledFlag() {
        return false;
    }

    @Override
    public void setCaption(String caption) {
        // do nothing
    }

    @Override
    public String getValue() {
        // The adapter holds no field value.
        return null;
    }

    @Override
    public DataColumn getSource() {
        return field;
    }

    @Override
    public String getName() {
        return field.getName();
    }

    @Override
    public EGenericType getType() {
        return field.getType();
    }

    @Override
    public CodedValueDomain getDomain() {
        return field.getDomain();
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    public boolean isMandatory() {
        return false;
    }

    public TriState getState() {
        return TriState.FALSE;
    }

    public boolean isRequired() {
        return false;
    }

    @Override
    public boolean isSortable() {
        return false;
    }

    @Override
    public String getIdentifier() {
        return field.getIdentifier();
    }

    @Override
    public QName getQName() {
        return field.getQName();
    }

}
