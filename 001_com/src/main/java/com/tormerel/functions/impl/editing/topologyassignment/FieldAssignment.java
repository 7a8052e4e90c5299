/*
 * Immutable pairing of a source data column with the edit-layer input field it fills. Only code in
 * this package can create instances, because the constructor is package-private; other code reads
 * them through the getters.
 */
package com.tormerel.functions.impl.editing.topologyassignment;

import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class FieldAssignment {

    private final DataColumn sourceField;
    private final EditInputField<?> targetField;

    FieldAssignment(DataColumn sourceField, EditInputField<?> targetField) {
        this.sourceField = sourceField;
        this.targetField = targetField;
    }

    public DataColumn getSourceField() {
        return sourceField;
    }

    public EditInputField<?> getTargetField() {
        return targetField;
    }

    public String getTargetFieldName() {
        return targetField.getName();
    }

    /**
     * SIMPLE_STYLE drops the labels and the class name, so a source column "A" and a target "B"
     * render as "A,B". TopologyAssignments puts these strings into its configuration warning.
     */
    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SIMPLE_STYLE);
        builder.append("sourceField", sourceField.getName());
        builder.append("targetField", targetField.getName());
        return builder.toString();
    }
}
