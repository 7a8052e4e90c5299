package com.tormerel.functions.geoserver.agsrest.result;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.data.CodedValueDomain;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.featurevalues.CellValue;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.MapServiceQuery;
import com.tormerel.functions.geoserver.agsrest.map.FeatureDescription;
import com.tormerel.functions.geoserver.agsrest.map.FeatureLayerField;
import com.tormerel.functions.geoserver.agsrest.map.domain.AbstractDomain;
import com.tormerel.functions.geoserver.agsrest.map.domain.DecodingDomain;
import com.tormerel.functions.geoserver.agsrest.map.domain.SubtypeDomain;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.ParameterizedField;

import java.text.DecimalFormat;
import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * The result builder combines the {@link FeatureDescription} object with the string values of a feature and the
 * {@link CellValue}s. Both is combined to a {@link MapServiceQuery} by this builder.
 */
class FeatureResultBuilder {

    /**
     * Indicates that there is no field index assigned to the current field
     */
    protected static final int NO_FIELD_INDEX = -1;

    /**
     * @see #setObjectId(int)
     */
    private int objectId;

    /**
     * @see #setResultFields(ParameterColumn)
     */
    private ParameterColumn<?> resultFields;

    /**
     * @see #setResultDescription(ResultDescription)
     */
    private ResultDescription resultDescription;

    /**
     * @see #setCodeDomains(CodedValueDomain[])
     */
    private CodedValueDomain[] codeDomains;

    /**
     * @see #setAgsFieldIndices(int[])
     */
    private int[] agsFieldIndices;

    /**
     * @see #setIdFieldIndex(int)
     */
    private int idFieldIndex;

    /**
     * @see #setFeatureDescription(FeatureDescription)
     */
    private FeatureDescription featureDescription;

    /**
     * @see #setValues(String[])
     */
    private String[] values;

    /**
     * @see #setFieldDefinitions(CellValue[])
     */
    private CellValue[] fieldDefinitions;

    /**
     * @see #setDecodeValues(boolean)
     */
    private boolean decodeValues;

    /**
     * empty public constructor
     */
    public FeatureResultBuilder() {
    }

    /**
     * @param id the objectId of the feature
     * @return the builder
     */
    public FeatureResultBuilder setObjectId(final int id) {
        objectId = id;
        return this;
    }

    /**
     * @param columns the {@link ParameterColumn}s to return
     * @return the builder
     */
    public FeatureResultBuilder setResultFields(final ParameterColumn<?> columns) {
        this.resultFields = columns;
        return this;
    }

    /**
     * @param description the descriptor for the result
     * @return the builder
     */
    public FeatureResultBuilder setResultDescription(final ResultDescription description) {
        this.resultDescription = description;
        return this;
    }

    /**
     * @param domains the domains for the value decoding
     * @return the builder
     */
    public FeatureResultBuilder setCodeDomains(final CodedValueDomain[] domains) {
        this.codeDomains = domains;
        return this;
    }

    /**
     * @param fieldCorrelation the index mapping between the result fields and AGS result
     * @return the builder
     */
    public FeatureResultBuilder setAgsFieldIndices(final int[] fieldCorrelation) {
        this.agsFieldIndices = fieldCorrelation;
        return this;
    }

    /**
     * @param index the index of the featureId field
     * @return the builder
     */
    public FeatureResultBuilder setIdFieldIndex(final int index) {
        this.idFieldIndex = index;
        return this;
    }

    /**
     * @param description the {@link FeatureDescription} that summary the queried feature
     * @return the builder
     */
    public FeatureResultBuilder setFeatureDescription(final FeatureDescription description) {
        this.featureDescription = description;
        return this;
    }

    /**
     * @param fieldValues the string value or null if null in the result
     * @return the builder
     */
    public FeatureResultBuilder setValues(final String[] fieldValues) {
        this.values = fieldValues;
        return this;
    }

    /**
     * @param fieldDefs the {@link CellValue} definitions used for the query and decoding
     * @return the builder
     */
    public FeatureResultBuilder setFieldDefinitions(final CellValue[] fieldDefs) {
        this.fieldDefinitions = fieldDefs;
        return this;
    }

    /**
     * @param decode whether coded value decoding should be done or not
     * @return the builder
     */
    public FeatureResultBuilder setDecodeValues(final boolean decode) {
        this.decodeValues = decode;
        return this;
    }

    /**
     * @return A new {@link MapServiceQuery} object filled with the given parameters
     */
    MapServiceQuery build() {
        // Fails fast with NullPointerException when a required input is missing. codeDomains,
        // values and fieldDefinitions are not checked.
        validate();
        final int valueCount = resultFields.getColumns().size();
        // Create an array for the distinct fields if needed
        Object[] distinctValues = null;
        if (resultDescription.isDistinct()) {
            // For distinct queries this array collects the raw strings of the fields as read from
            // AGS.
            distinctValues = new Object[valueCount];
        }
        // Fill values for each field
        final Object[] fieldValues = new Object[valueCount];
        for (int index = 0; index < valueCount; index++) {
            final ParameterizedField<?> column = resultFields.getColumns().get(index);
            if (!column.isSynthetic()) {
                fieldValues[index] =
                    readFieldValue(column, resultDescription, codeDomains, agsFieldIndices, idFieldIndex, values, decodeValues, distinctValues, index);
            } else {
                try {
                    // agsFieldIndices must have at least as many entries as there are result
                    // columns, since both use the same index.
                    fieldValues[index] = syntheticValue(objectId, column, agsFieldIndices[index], featureDescription);
                }
                catch (final Exception e) {
                    // A failing synthetic field is only logged at debug level; its value stays
                    // null and the row is still built.
                    Logs.GEOSERVER.debug(
                        String.format("Unable to get value for synthetic field: %s for: %s :: %s", column, featureDescription, e.getMessage()));
                }
            }
        }
        if (!resultDescription.isDistinct()) {
            // For non-distinct queries the distinct values are a copy of the final values, so
            // changing one array does not affect the other.
            distinctValues = Arrays.copyOf(fieldValues, fieldValues.length);
        }
        return new MapServiceQuery(resultFields, fieldValues, distinctValues, fieldDefinitions, featureDescription);
    }

    /**
     * throws {@link NullPointerException} if arguments are null
     */
    private void validate() {
        Validate.notNull(resultFields, "resultFields argument must not be null!");
        Validate.notNull(resultDescription, "resultDescription argument must not be null!");
        Validate.notNull(agsFieldIndices, "agsFieldIndices argument must not be null!");
        Validate.notNull(featureDescription, "featureDescriptoin argument must not be null!");
    }

    /**
     * Get the value of the field, decode the coded value if there is a domain, decode or do not decode the current value
     * depending on the current operation
     * 
     * @param field the feature field
     * @param resultDescription a job for the current operation
     * @param codeDomains the domains for each field
     * @param agsFieldIndices the real or alternative indices of the fields
     * @param idFieldIndex the id field
     * @param values the values from the AGS query
     * @param decodeValues whether to decode a value or not
     * @param distinctValues if the values are distinct store the values to negate not distinct values list
     * @param index the index for the agsFieldIndices
     * @return the value of the currant field depending on the data type
     */
    private static Object readFieldValue(final ParameterizedField<?> field, final ResultDescription resultDescription, final CodedValueDomain[] codeDomains,
        final int[] agsFieldIndices, final int idFieldIndex, final String[] values, final boolean decodeValues, final Object[] distinctValues, final int index) {
        // check if index is valid
        final int agsIndex = agsFieldIndices[index];
        // The distinct slot is not written here, so it stays null for fields without an AGS
        // column.
        if (agsIndex == NO_FIELD_INDEX) {
            return null;
        }
        // check if field is null
        String value = values[agsIndex];

        // add to the not distinct values
        if (resultDescription.isDistinct()) {
            // The raw string is stored before the blank, null and decoding checks, so distinct
            // values hold what AGS returned.
            distinctValues[index] = value;
        }

        if (StringUtils.isBlank(value)) {
            // Blank strings, including the empty string, are returned unchanged rather than turned
            // into null.
            return value;
        }

        // filter out NULL values
        if ("null".equalsIgnoreCase(value) || StringUtils.equalsIgnoreCase("<NULL>", value)) {
            return null;
        }
        if (codeDomains != null) {
            // codeDomains must be at least as long as the result columns; a null entry means the
            // field has no domain.
            final CodedValueDomain codedDomain = codeDomains[index];
            if (codedDomain != null) {
                // decode the value if available
                if (decodeValues) {
                    // The key is decoded before the lookup, so the lookup below uses the decoded
                    // key.
                    value = decodeValue(value, field);
                }

                final String coded = lookupCodedValue(resultDescription, field, codedDomain, values, idFieldIndex, value);
                // A found coded value replaces the key. For drop-down domains without decoding the
                // lookup result is always used, even null or blank, so the list gets the domain
                // value.
                if (StringUtils.isNotBlank(coded) || codedDomain.isLabelOnly() && !decodeValues) {
                    // coded values in drop down lists need the actual
                    // value
                    value = coded;
                }
                // Fields with a domain skip numeric formatting below.
                return value;
            }
        }

        // handle numeric fields and parse them to a numeric value; else treat this always as a string
        if (isNumericField(field)) {
            value = formatNumericValue(field, resultDescription, decodeValues, value);
        }
        return value;
    }

    /**
     * @param value the value to decode
     * @param field the field whose domain is used
     * @return the decoded value or if the lookup failed the unchanged value
     */
    private static String decodeValue(final String value, final ParameterizedField<?> field) {
        String key = value;

        // only domains that support decoding change the value
        final CodedValueDomain domain = field.getSource().getDomain();
        if (domain instanceof DecodingDomain) {
            // Other domain types leave the key unchanged.
            key = ((DecodingDomain) domain).decodeKey(value);
        }
        return key;
    }

    /**
     * @param field the field to check
     * @return check if the field is related to a numeric value
     */
    private static boolean isNumericField(final ParameterizedField<?> field) {
        return field.getGenericType() == EGenericType.NUMBER_FLOATING || field.getGenericType() == EGenericType.NUMBER_FIXED;
    }

    /**
     * Check for primary column and generate a suitable field format
     * 
     * @param field the field description
     * @param resultDescription the description of the result
     * @param decodeValues whether the values are decoded or not
     * @param value the value to format
     * @return the formated value as string
     */
    private static String formatNumericValue(final ParameterizedField<?> field, final ResultDescription resultDescription, final boolean decodeValues,
        final String value) {
        final boolean isPrimaryField = isPrimaryField(field);
        // With no primary column and decoding on, numbers are returned unformatted.
        final boolean noPrimary = resultDescription.getPrimaryColumnIndex() == NO_FIELD_INDEX && decodeValues;

        // Primary field values are never reformatted. The blank check cannot trigger from
        // readFieldValue, which returns blanks earlier.
        if (StringUtils.isBlank(value) || isPrimaryField || noPrimary) {
            return value;
        }

        // The parsed string is passed to the field's number format, or used as the result when
        // there is a primary column.
        String retVal = resultDescription.parseString(value);
        if (resultDescription.getPrimaryColumnIndex() == NO_FIELD_INDEX) {
            if (field.getSource() instanceof FeatureLayerField) {
                // retrieve number format of field an apply it to value
                final DecimalFormat numberFormat = ((FeatureLayerField) field.getSource()).getNumberFormat();
                if (numberFormat != null) {
                    // retVal must parse as a double, otherwise a NumberFormatException propagates.
                    return numberFormat.format(new Double(retVal));
                }
            }
            // Without a number format the original string is returned, not the parsed one.
            return String.valueOf(value);
        }

        // format fix point values to show all digits
        if (field.getGenericType() == EGenericType.NUMBER_FIXED) {
            // With a primary column, fixed-point values keep the original text so no digits are
            // lost in parsing; floating values use the parsed form.
            retVal = value;
        }
        return retVal;
    }

    /**
     * Check if the field has the primary field set, then return the primary field is matching the current field
     * 
     * @param field the field to check
     * @return whether this field is a primary field or not
     */
    private static boolean isPrimaryField(final ParameterizedField<?> field) {
        final DataColumn column = field.getSource();
        // Only REST fields know their layer; any other column is never treated as primary.
        if (!(column instanceof AbstractRestField)) {
            return false;
        }
        final MapLayer layer = ((AbstractRestField) column).getLayer();
        if (layer == null) {
            return false;
        }
        if (layer.getPrimaryColumn() == null) {
            return false;
        }
        // Matches by name only, so a same-named field from another source also counts as primary.
        return field.getName().equals(layer.getPrimaryColumn().getName());
    }

    /**
     * If the value is a synthetic field set the synthetic value, else null
     * 
     * @param objectId the object id value
     * @param field the current field that is a synthetic or null
     * @param agsFieldIndex the index of the field to identify if the field could be retrieved from the result
     * @param description the feature description, only for envelope or label point fields
     * @return the matching value for the field type or null if no then synthetic value could be found
     */
    private static Object syntheticValue(final int objectId, final ParameterizedField<?> field, final int agsFieldIndex, final FeatureDescription description) {
        final String fieldName = field.getName();
        if (ParameterColumn.IDENTITY_FIELD.getName().equals(fieldName)) {
            // The identity field always gets the object id, even when the AGS index is
            // NO_FIELD_INDEX.
            return objectId;
        }
        // Geometry values are given only when the field was part of the AGS result.
        if (ParameterColumn.LABEL_POINT_FIELD.getName().equals(fieldName) && agsFieldIndex != NO_FIELD_INDEX) {
            return description.getCenter();
        }
        if (ParameterColumn.ENVELOPE_FIELD.getName().equals(fieldName) && agsFieldIndex != NO_FIELD_INDEX) {
            return description.getExtent();
        }
        return null;
    }

    /**
     * Get The coded value from the given codedDomain using the value as the lookup key
     * 
     * @param resultDescription information about the current job, query or statistic
     * @param column the data colum ( field ) related to the lookup
     * @param codedDomain the domain with the key-value-pairs
     * @param values an array with the string values of the feature
     * @param idFieldIndex the index of the id field
     * @param value the lookup key
     * @return lookup the coded value in the domain with the given value as key
     */
    private static String lookupCodedValue(final ResultDescription resultDescription, final ParameterizedField<?> column, final CodedValueDomain codedDomain,
        final String[] values, final int idFieldIndex, final String value) {
        String coded = null;
        if (codedDomain instanceof AbstractDomain) {
            // Non-distinct queries only record the value type on the domain and return null, so
            // readFieldValue keeps the key unless the domain is a drop-down without decoding.
            if (!resultDescription.isDistinct()) {
                ((AbstractDomain) codedDomain).scanValueType(String.valueOf(value));
            } else {
                try {
                    if (codedDomain instanceof SubtypeDomain) {
                        // A subtype domain chooses its value set from the value in the id field,
                        // so idFieldIndex must point inside values.
                        final String id = String.valueOf(values[idFieldIndex]);
                        coded = ((SubtypeDomain) codedDomain).getSubtypeDomain(id).getLabel(value);
                    } else {
                        coded = codedDomain.getLabel(value);
                    }
                }
                catch (final Exception e) {
                    // A failed decode is logged and null is returned, so the caller keeps the key
                    // unless the domain is a drop-down without decoding.
                    ThrowableUtil.create("Failed to decode the value " + value + " on the field " + column.toString(), e, LOG_ERROR_CODE.FAILOVER).log();
                }
            }
        } else {
            // Domains outside the AbstractDomain hierarchy are decoded directly, and their
            // exceptions are not caught.
            coded = codedDomain.getLabel(value);
        }
        return coded;
    }

    /**
     * @return a simple string description
     */
    @Override
    public String toString() {
        // Reflection lists every field, including the raw values array.
        return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }
}
