/*
 * An abstract record base that keeps its values in one EditValues holder and exposes them through
 * both the DataRow and DataSet views: columns, values and the primary and display columns are all
 * read from that holder or from overridable finders. Subclasses supply the spatial point
 * collection and may override the column finders, which return null here. Two static helpers serve
 * editing: getParameterValue resolves an editable field's value from request parameters and then
 * from the current external edit call, and convertValue turns a raw value into the type the
 * field's type calls for.
 */
package com.tormerel.functions.impl.editing.data.editor;

import com.tormerel.comm.beans.wocomm_cs.PARAMETER_Client;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.DataSet;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.date.DateUtil;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.impl.editing.data.FieldValueParser;
import com.tormerel.functions.impl.editing.data.extent.ExternalEditCall;
import com.tormerel.functions.impl.editing.data.extent.ExternalEditSession;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.joda.time.DateTime;

/**
 * A layer record that enforces type safety of its values.
 */
public abstract class TypeCheckedRecord implements DataRow, DataSet {

    /** The type-checked values for the record. */
    private final EditValues typeCheckedValues = new EditValues();

    /** Return the values for the record. */
    public EditValues getTypeCheckedValues() {
        return this.typeCheckedValues;
    }

    /** Return the spatial feature of the record (if it is a spatial record). */
    public abstract IPointColl getPointColl();

    @Override
    public List<EditInputField<?>> getColumns() {
        List<EditInputField<?>> columns = this.typeCheckedValues.getFields();

        return columns;
    }

    /**
     * Linear scan with exact, case-sensitive name matching; with no columns the result is false.
     */
    public boolean hasColumn(final String name) {
        boolean hasColumn = false;
        for (final EditInputField<?> column : getColumns()) {
            if (column.getName().equals(name)) {
                hasColumn = true;
                break;
            }
        }

        return hasColumn;
    }

    /** Find the primary column of the dataset. */
    public EditInputField<?> findPrimaryColumn() {
        // Returns null here; getPrimaryColumn delegates to this method, so a subclass override
        // changes both.
        return null;
    }

    /** Find the display column of the dataset. */
    public EditInputField<?> findDisplayColumn() {
        // Returns null here; getDisplayColumn delegates to this method.
        return null;
    }

    @Override
    public Object getValue(final DataColumn column) {
        // Reads from the same EditValues holder whose fields getColumns returns.
        return getTypeCheckedValues().getValue(column);
    }

    /**
     * Look up the value of an editable field in the given parameters.
     */
    protected static Object getParameterValue(final EditInputField<?> inputField, final List<PARAMETER_Client> parameters) {
        // Non-editable fields throw, so a null result only ever means that no value was found.
        if (inputField.getEditability().getValue()) {
            // Try to find a matching parameter in the parameter list.
            for (final PARAMETER_Client parameter : parameters) {
                // The first parameter with a matching name wins; later duplicates are ignored.
                if (parameter.getName().equals(inputField.getName())) {
                    return parameter.getValue();
                }
            }

            // If no parameter was found, search the (local) modified values of the
            // current external call.
            final ExternalEditCall externalEditCall = ExternalEditSession.getEditValues();
            // When no external call is returned, the lookup falls through to a null result.
            if (externalEditCall != null) {
                for (final EditInputField<?> callField : externalEditCall.getFeatureValues().getFields()) {
                    if (callField.getName().equals(inputField.getName())) {
                        return externalEditCall.getValue((DataColumn) callField);
                    }
                }
            }

            return null;
        } else {
            // The message names the field and its base field type.
            throw ThrowableUtil.create("field is not editable (field: " + inputField.getName()
                    + ", type: " + inputField.getBaseField().getFieldType() + ")", null);
        }
    }

    /**
     * Convert the string value according to the field type.
     */
    public static Object convertValue(final LayerField<?> layerField, final Object stringValue) {
        // Values that Objects.isVoid rejects become null before any parsing happens.
        if (Objects.isVoid(stringValue)) {
            return null;
        }

        switch (layerField.getFieldType()) {
        case DATE:
            // A REST field with a configured date format keeps the raw value as text; any other
            // date field is parsed.
            if (layerField instanceof AbstractRestField && ((AbstractRestField) layerField).getDateFormat() != null) {
                return String.valueOf(stringValue);
            } else {
                return FieldValueParser.parseDate(layerField, stringValue);
            }
        case DOUBLE:
        case SINGLE:
            return FieldValueParser.parseDouble(layerField, stringValue);
        case INTEGER:
            // A searchable INTEGER field is read as a date and stored as epoch milliseconds, so a
            // parsed instant one second after the epoch in UTC yields 1000.
            if (layerField.isSearchable()) {
                final Object dateTime = FieldValueParser.parseDate(layerField, stringValue);
                return new DateTime(dateTime).getMillis();
            } else {
                return FieldValueParser.parseInteger(layerField, stringValue);
            }
        case SMALL_INTEGER:
            return FieldValueParser.parseInteger(layerField, stringValue);
        // Any other field type is stored as its String.valueOf text.
        default:
            return String.valueOf(stringValue);
        }
    }

    @Override
    public String toString() {
        final ToStringBuilder toStringBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        toStringBuilder.append("typeCheckedValues", this.typeCheckedValues);
        return toStringBuilder.toString();
    }

    @Override
    public DataColumn getDisplayColumn() {
        return findDisplayColumn();
    }

    @Override
    public DataColumn getPrimaryColumn() {
        return findPrimaryColumn();
    }
}
