/*
 * Represents a result column backed by a RESULTFIELD_Config. It takes its label, type, size and
 * identifiers from that config and falls back to the underlying data column where the config is
 * silent. Display fields with a call protocol get one external-app sub-field, while non-display
 * fields are reset at construction.
 */
package com.tormerel.functions.impl.querying.results;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.config.project.Field_Type_List;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.config.project.SEARCHFIELDS_Config;
import com.tormerel.core.data.CodedValueDomain;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.impl.AUserResultField;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.ResultFieldDescriptor;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;
import com.tormerel.functions.impl.externalapp.ExternalappFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.xml.namespace.QName;

import org.apache.commons.lang3.StringUtils;

public class ConfiguredResultField extends AUserResultField<RESULTFIELD_Config> {

    private final RESULTFIELD_Config config;
    /**
     * Holds the external-app sub-fields that getParameters exposes. addSubField appends to this
     * same list.
     */
    private final List<ExternalAppBase<?, RESULTFIELD_Config>> fieldEntries;


    public ConfiguredResultField(DataColumn source, RESULTFIELD_Config config) {
        super(source, new ResultFieldDescriptor(config));
        this.config = config;
        this.fieldEntries = new ArrayList<>();

        // A display field gets a sub-field only if a call protocol is configured, and that
        // sub-field always targets DisplayTarget.RESULTS.
        if (this.config.isDispfield()) {
            if (this.config.getCall_Protocol() != null) {
                ExternalAppBase<?, RESULTFIELD_Config> subfield = ExternalappFactory.createResultFieldFunction(this.config, DisplayTarget.RESULTS, this);
                addSubField(subfield);
            }
        } else {
            this.reset();
        }
    }

    public static QUERY_Config getQueryConfig(RESULTFIELD_Config config) {
        return config.getAncestor(QUERY_Config.class);
    }

    /**
     * Empty when the config has no QUERY_Config ancestor; otherwise holds that query's search
     * fields, which may themselves be null and then also give empty.
     */
    public static Optional<SEARCHFIELDS_Config> getSearchFields(RESULTFIELD_Config config) {
        return Optional.ofNullable(getQueryConfig(config))
                .map(QUERY_Config::getSEARCHFIELDS);
    }

    @Override
    public Long getIdentifier2() {
        // The configured result-field id is parsed through its string form, so a non-numeric id
        // throws NumberFormatException.
        return Long.parseLong(config.getId_Resultfield()
                .toString());
    }

    @Override
    public String getDomainName() {
        String alias = null;
        if (this.config != null && this.config.getDispfieldalias() != null) {
            alias = TextUtil2.translate(this.config.getDispfieldalias());
        }
        // A blank translated alias, or no alias at all, falls back to the inherited domain name.
        if (StringUtils.isBlank(alias)) {
            return super.getDomainName();
        }
        return alias;
    }

    @Override
    public EGenericType getGenericType() {
        // A coded-value domain's type takes precedence over the configured field type. Field types
        // outside the five listed map to BINARY. A null field type defers to the inherited type.
        final CodedValueDomain domain = getDomain();
        if (domain != null) {
            return domain.getGenericType();
        } else if (this.config != null) {
            final Field_Type_List fieldtype = this.config.getFieldtype();
            if (fieldtype != null) {
                switch (fieldtype) {
                    case BOOL: {
                        return EGenericType.BOOLEAN;
                    }
                    case DATE: {
                        return EGenericType.DATE;
                    }
                    case NUMBER___FIXED: {
                        return EGenericType.NUMBER_FIXED;
                    }
                    case NUMBER___FLOATING: {
                        return EGenericType.NUMBER_FLOATING;
                    }
                    case STRING: {
                        return EGenericType.STRING;
                    }
                    default: {
                        return EGenericType.BINARY;
                    }
                }
            }
        }
        return super.getGenericType();
    }

    @Override
    public int getColumnSize() {
        final int origsize = super.getColumnSize();
        int configsize = new Long(this.config.getColumnsize()).intValue();

        // die konfigurierte groesse gilt, wenn sie kleiner ist oder die quellgroesse unbekannt ist
        if (configsize < origsize || origsize == 0) {
            return configsize;
        } else {
            return origsize;
        }
    }

    @Override
    public List<ExternalAppBase<?, RESULTFIELD_Config>> getParameters() {
        return fieldEntries;
    }

    public void addSubField(ExternalAppBase<?, RESULTFIELD_Config> field) {
        fieldEntries.add(field);
    }

    @Override
    public QName getQName() {
        return QName.valueOf(getIdentifier());
    }
}
