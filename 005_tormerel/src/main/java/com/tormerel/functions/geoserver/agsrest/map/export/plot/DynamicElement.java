/*
 * Describes one editable field of a print template: identifier, label, default value, field type
 * and size limits. Its value is always the configured default, whatever print job or map view is
 * passed. The PrintContext overloads cast their argument to PrintJob and delegate to the PrintJob
 * versions.
 */
package com.tormerel.functions.geoserver.agsrest.map.export.plot;

import com.tormerel.comm.beans.plot.Element_Type;
import com.tormerel.functions.geoserver.output.FieldType;
import com.tormerel.functions.impl.plot.PrintContext;
import com.tormerel.functions.impl.print.PrintJob;
import com.tormerel.functions.impl.plot.print.field.PrintField;
import com.tormerel.functions.mapping.view.MapView;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class DynamicElement implements PrintField {

    /**
     * Used when the template gives no size for the field.
     */
    public static final int DEFAULT_MAX_LENGTH = 30;

    private final String fieldId;
    private final String label;
    private final String defaultValue;
    private final FieldType type;
    private final int maxLength;

    private final int width;
    private final int height;

    /**
     * Nullable Long sizes are narrowed with intValue; e.g. maxLength 80 stays 80, null becomes 30,
     * and a null width or height becomes -1. Values outside int range wrap under intValue.
     */
    public DynamicElement(String fieldId, String label, String defaultValue, Element_Type type, Long maxLength, Long width, Long height) {
	this.fieldId = fieldId;
	this.label = label;
	this.defaultValue = defaultValue;
	// The bean's element type is mapped once here; later reads return the mapped FieldType.
	this.type = FieldType.fromElementType(type);
	this.maxLength = (maxLength != null) ? maxLength.intValue() : DEFAULT_MAX_LENGTH;
	this.width = (width != null) ? width.intValue() : -1;
	this.height = (height != null) ? height.intValue() : -1;
    }

    @Override
    public String getFieldId() {
	return fieldId;
    }

    public String getLabel( PrintJob context ) {
	return label;
    }

    @Override
    public String getValue( PrintJob context, MapView currentView ) {
	return getDefaultValue(context);
    }

    public String getDefaultValue( PrintJob context ) {
	return defaultValue;
    }

    @Override
    public FieldType getType() {
	return type;
    }

    @Override
    public int getMaxLength() {
	return maxLength;
    }

    @Override
    public int getWidth() {
	return width;
    }

    @Override
    public int getHeight() {
	return height;
    }

    @Override
    public String toString() {
	// Multi-line style prints each field on its own line.
	ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);

	builder.append("fieldID", fieldId);
	builder.append("label", label);
	builder.append("defaultValue", defaultValue);
	builder.append("type", type);
	builder.append("maxLength", maxLength);
	builder.append("width", width);
	builder.append("height", height);

	return builder.toString();
    }

    @Override
    public String getValue( PrintContext context ) {
	// A context that is not a PrintJob makes this cast throw ClassCastException.
	return getDefaultValue((PrintJob) context);
    }

    @Override
    public String getLabel( PrintContext context ) {
	return getLabel((PrintJob) context);
    }
}
