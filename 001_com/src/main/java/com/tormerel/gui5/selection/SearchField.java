/*
 * Pairs a data field with its optional search field configuration and exposes the field's type,
 * domain, title and ID. The ID comes from the configuration when there is one, and otherwise from
 * the field's own identifier.
 */
package com.tormerel.gui5.selection;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.data.CodedValueDomain;
import com.tormerel.functions.impl.DataField;

public class SearchField {

    private final DataField service;

    private final SEARCHFIELD_Config config;

    /**
     * Protected, so instances are made in this package or by subclasses, as SearchFieldIterator
     * does; a null config means the field is not configured.
     */
    protected SearchField(DataField service, SEARCHFIELD_Config config) {
        super();
        this.service = service;
        this.config = config;
    }

    public SEARCHFIELD_Config getConfig() {
        return config;
    }

    public DataField getService() {
        return service;
    }

    public EGenericType getType() {
        return getService().getGenericType();
    }

    public CodedValueDomain getDataSource() {
        return getService().getDomain();
    }

    public String getFieldId() {
        if (this.config != null) {
            // Cast because getId_Searchfield is not typed as String; a value of any other type
            // fails here with a ClassCastException.
            return (String) this.config.getId_Searchfield();
        }
        else return this.service.getIdentifier();
    }

    public String getTitle() {
        return this.service.getName();
    }

    @Override
    public String toString() {
        return getService().toString();
    }
}
