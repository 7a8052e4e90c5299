/*
 * Describes one column of a geoprocessing result table by its name and generic type only. Every
 * other DataColumn property is a fixed answer: length 0, not sortable, not searchable, not
 * storable, not virtual, not binary, never editable, and no qualified name.
 */
package com.tormerel.functions.gpresult;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.tristate.TriState;

import java.io.Serializable;

import javax.xml.namespace.QName;

public class FieldDescriptor implements DataColumn, Serializable {

    private static final long serialVersionUID = 1200521520880882876L;

    private final String name;
    private EGenericType type;

    public FieldDescriptor(final String name, final EGenericType type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getLength() {
        return 0;
    }

    @Override
    public EGenericType getGenericType() {
        return type;
    }

    @Override
    public boolean isSortable() {
        return false;
    }

    @Override
    public boolean isSearchable() {
        return false;
    }

    public boolean isStorable() {
        return false;
    }

    public TriState getEditability() {
        return TriState.FALSE;
    }

    @Override
    public boolean isVirtual() {
        return false;
    }

    public boolean isBinary() {
        return false;
    }

    /**
     * The identifier is the same string as the name, and it is the key ResultRow.getValue uses to
     * find a cell in a row's value map.
     */
    @Override
    public String getIdentifier() {
        return name;
    }

    @Override
    public QName getQName() {
        return null;
    }
}
