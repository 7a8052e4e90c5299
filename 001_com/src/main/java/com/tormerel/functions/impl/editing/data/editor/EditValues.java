/*
 * Holds the values an edit will write, keyed by input field, together with a list of fields whose
 * values are locked as final. Every write goes through storeValue, which ignores a field that is
 * already final, turns a void value into null and, when asked, marks the field final afterwards.
 * As a result, the first final value of a field wins until exclude or clear removes it. applyField
 * derives a value from a field's default, mapping a coded value to its domain label or converting
 * dates and fixed numbers. logChanges prunes the values that equal another instance's values.
 */
package com.tormerel.functions.impl.editing.data.editor;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.util.LogBuffer;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.CodedValueDomain;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class EditValues {
    /**
     * Fields whose stored value can no longer be replaced; exclude and clear are the only ways
     * out.
     */
    private final List<EditInputField<?>> finalFields = new ArrayList();
    private final Map<EditInputField<?>, Object> values = new HashMap();

    // Removes values equal to those of the given instance and logs the differing ones.
    protected void logChanges(final EditValues oldEditValues) {
        LogBuffer logBuffer = new LogBuffer("Edit values changes:");
        // Walks the other instance's fields; fields present only in this instance are kept
        // untouched.
        for (final EditInputField field : oldEditValues.values.keySet()) {
            // Final and non-editable fields are neither compared nor removed.
            if (!(isFinal(field) || !field.getEditability().getValue())) {
                Object oldValue = values.get(field);
                Object newValue = oldEditValues.values.get(field);
                boolean sameValues;
                // A null on the other side counts as equal only when this instance holds null or
                // has no key for the field; otherwise the other value is converted to the field's
                // type before equals.
                if (newValue == null) {
                    sameValues = oldValue == null;
                } else {
                    newValue = TypeCheckedRecord.convertValue(field, newValue);
                    sameValues = newValue.equals(oldValue);
                }
                if (sameValues) {
                    // Equal values are dropped so only differences remain. For example, if both
                    // hold 5 the field disappears from this instance, while 5 versus 7 stays and
                    // is logged as 5 / 7.
                    values.remove(field);
                } else if (Logs.FUNCTIONS_EDITING.isDebugEnabled()) {
                    logBuffer.newLine(field.getName() + ": " + oldValue + " / " + newValue);
                }
            }
        }
        if (Logs.FUNCTIONS_EDITING.isDebugEnabled()) {
            Logs.FUNCTIONS_EDITING.debug(logBuffer.toString());
        }
    }

    public void setField(EditInputField<?> editField) {
        applyField(editField, false);
    }

    public void setFieldFinal(EditInputField<?> editField) {
        applyField(editField, true);
    }

    private void applyField(EditInputField<?> field, boolean isFinal) {
        Object codedValue = field.getDefaultValue();
        // A null default is stored as null without any domain lookup or conversion.
        if (codedValue != null) {
            CodedValueDomain domain = field.getDomain();
            if (domain != null) {
                // The code is looked up by its string form; when the domain has no label for it,
                // the raw code is kept and only a debug message is written.
                String name = domain.getLabel(String.valueOf(codedValue));
                if (name != null) {
                    codedValue = name;
                } else if (Logs.FUNCTIONS_EDITING.isDebugEnabled()) {
                    Logs.FUNCTIONS_EDITING.debug(
                            "The codedValues " + domain.toString() + " does not contain any value " + codedValue + ". Use the code to set the edit field "
                                    + field.toString());
                }
            } else if (EGenericType.DATE == field.getGenericType() || EGenericType.NUMBER_FIXED == field.getGenericType()) {
                codedValue = TypeCheckedRecord.convertValue(field, codedValue);
            }
        }
        storeValue(field, codedValue, isFinal);
    }

    public void markFinal(EditInputField<?> field) {
        finalFields.add(field);
    }

    public boolean isFinal(EditInputField<?> field) {
        return finalFields.contains(field);
    }

    public void putValue(EditInputField<?> field, Object value) {
        storeValue(field, value, false);
    }

    public void putFinalValue(EditInputField<?> field, Object value) {
        storeValue(field, value, true);
    }

    private void storeValue(EditInputField<?> field, Object value, boolean isFinal) {
        Object storedValue = value;
        // Once a field is final, later writes leave its value unchanged, though a final request
        // still appends the field to the list again.
        if (!finalFields.contains(field)) {
            if (Objects.isVoid(storedValue)) {
                storedValue = null;
            }
            values.put(field, storedValue);
        }
        if (isFinal) {
            finalFields.add(field);
        }
    }

    /**
     * Takes over the values of the other instance, with their final flags.
     */
    public void addAll(final EditValues other) {
        for (final Map.Entry<EditInputField<?>, Object> entry : other.values.entrySet()) {
            // Goes through storeValue, so fields already final here keep their value, and fields
            // final in the other instance become final here.
            storeValue(entry.getKey(), entry.getValue(), other.isFinal(entry.getKey()));
        }
    }

    /**
     * Drops the value of the field (also a final one), so that the edit does not write it.
     */
    public void exclude(final EditInputField<?> field) {
        values.remove(field);
        finalFields.remove(field);
    }

    /**
     * Sets the field to its current value, unless it holds a value already.
     */
    public void include(final EditInputField<?> field) {
        // A key mapped to null counts as present, so include does not overwrite it; otherwise the
        // field's default is applied through applyField as a non-final value.
        if (!values.containsKey(field)) {
            applyField(field, false);
        }
    }

    public List<EditInputField<?>> getFields() {
        // Returns a new list built from the map keys, so its order follows the HashMap and
        // changing it does not touch this instance.
        List<EditInputField<?>> fields = new ArrayList();
        fields.addAll(values.keySet());
        return fields;
    }

    public Object getValue(DataColumn column) {
        // The column is used directly as a map key, so it matches only if it equals a stored
        // field; a field stored as null returns null instead of throwing.
        if (values.containsKey(column)) {
            return values.get(column);
        }
        throw ThrowableUtil.create("no value available for field (field: " + column.getName() + ")", null);
    }

    protected void clear() {
        finalFields.clear();
        values.clear();
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("finalValueFields", finalFields);
        builder.append("typeCheckedValues", values);
        return builder.toString();
    }
}
