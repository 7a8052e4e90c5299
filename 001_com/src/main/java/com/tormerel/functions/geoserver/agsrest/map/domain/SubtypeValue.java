package com.tormerel.functions.geoserver.agsrest.map.domain;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.query.ComparableList;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;

import java.util.List;

public class SubtypeValue implements DataRow {
    private final String name;

    private AbstractRestField subtypeField;
    private List<String> codes;

    SubtypeValue(String name) {
        this.name = name;
    }

    void setCodes(List<String> codes) {
        this.codes = codes;
    }

    void setSubtypeField(AbstractRestField subtypeField) {
        this.subtypeField = subtypeField;
    }

    @Override
    public String getIdentifier() {
        return this.name + " (" + codes + ")";
    }

    /**
     * @param caller  The field where the subtype value is used in, or null.
     * @return The subtype code, or the list of subtype codes, if the caller is the subtype field, else the name.
     */
    @Override
    public Object getValue(DataColumn caller) {
        // Outside the subtype field, or when no codes are attached, the row resolves to its
        // display name.
        if (this.subtypeField == null || Objects.isVoid(this.codes) || !matches(caller, (AbstractRestField) this.subtypeField.getLayer().getSubtypeField())) {
            return this.name;
        }

        // A name shared by several subtypes resolves to the whole list of their ids.
        if (this.codes.size() > 1) {
            return ComparableList.of(this.codes);
        }

        String code = this.codes.get(0);
        return code;
    }

    private static boolean matches(final DataColumn a, final AbstractRestField b) {
        if (a == null || b == null) return false;

        // Same instance, or the same column name.
        return b == a || b.getName().equals(a.getName());
    }

    @Override
    public String toString() {
        return name + " (" + codes + ")";
    }
}
