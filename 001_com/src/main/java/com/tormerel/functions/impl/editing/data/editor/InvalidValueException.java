package com.tormerel.functions.impl.editing.data.editor;

import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.LayerField;

/**
 * This runtime exception is thrown when an invalid value is passed to
 * the record updating methods.
 */
public class InvalidValueException extends UncheckedException {
    private static final long SERIAL_VERSION = -4823847490230863829L;

    /**
     * Not serialized, so this field is null after the exception is deserialized.
     */
    private final transient LayerField<?> field;

    /**
     * Create a new exception for a record value that is null.
     *
     * @param field the field.
     */
    public InvalidValueException(final LayerField<?> field) {
        // A null value means a mandatory field was left empty, so the code is MANDATORY_FIELD
        // rather than a type-based one.
        this(field, null, CLIENT_ERROR_CODE.MANDATORY_FIELD);
    }

    public InvalidValueException(final LayerField<?> field, final Object value, final CLIENT_ERROR_CODE code) {
        // The field's domain name goes with the message, so the field must not be null here.
        super(buildMessage(field, value), null, code, field.getDomainName());
        this.field = field;
    }

    public InvalidValueException(final LayerField<?> field, final Object value, final CLIENT_ERROR_CODE code, final String detail) {
        super(buildMessage(field, value), null, code, field.getDomainName(), detail);
        this.field = field;
    }

    /**
     * Create a new exception.
     *
     * @param field the field.
     * @param value the invalid value.
     */
    public InvalidValueException(final LayerField<?> field, final Object value) {
        // The error code is derived from the field type, e.g. a DOUBLE field gives INVALID_NUMBER.
        this(field, value, codeFor(field));
    }

    /**
     * Get the field that was involved.
     *
     * @return the field.
     */
    public LayerField<?> getRecord() {
        return this.field;
    }

    private static CLIENT_ERROR_CODE codeFor(final LayerField<?> field) {
        switch (field.getFieldType()) {
        case SINGLE:
        case DOUBLE:
        case SMALL_INTEGER:
        case INTEGER:
            return CLIENT_ERROR_CODE.INVALID_NUMBER;
        case DATE:
            return CLIENT_ERROR_CODE.DATE_FORMAT;
        case GEOMETRY:
            return CLIENT_ERROR_CODE.INVALID_GEOMETRY;
        default:
            // Text and other unlisted types give no code, so getErrorCode then returns null.
            return null;
        }
    }

    private static String buildMessage(final LayerField<?> field, final Object value) {
        final StringBuilder message = new StringBuilder();
        message.append("invalid value (");
        message.append("field: ").append(field.getName()).append(", ");
        message.append("type: ").append(field.getFieldType()).append(", ");
        // A null value is printed as "null", e.g. "invalid value (field: A, type: DATE, value:
        // null)".
        message.append("value: ").append(value);
        message.append(')');

        return message.toString();
    }

    public CLIENT_ERROR_CODE getErrorCode() {
        // The cast relies on every constructor passing a CLIENT_ERROR_CODE or null as the code.
        return (CLIENT_ERROR_CODE) getUserMessage().getCode();
    }

    @Override
    public ErrorCode getCode() {
        return getErrorCode();
    }
}
