/*
 * Holds one dynamic field of a print template, built from a dynamic element's values and handed
 * out as a PrintTask. Its state is fixed at construction. A missing size falls back to
 * DEFAULT_MAX_LENGTH, and a missing width or height falls back to -1. The value and caption
 * methods ignore the job passed in and return the stored default value and label. defaultValueFor
 * and labelFor cast the OutputJob to PlotPrintJob before delegating, so a non-null job of another
 * type throws ClassCastException.
 */
package com.tormerel.functions.geoserver.agsrest.map.layout2;

import com.tormerel.comm.beans.plot.Element_Type;
import com.tormerel.functions.geoserver.tasks.ElementTypeMapping;
import com.tormerel.functions.geoserver.tasks.print.PrintTask;
import com.tormerel.functions.impl.output.OutputJob;
import com.tormerel.functions.impl.print.elements.PlotPrintJob;
import com.tormerel.functions.region.PolygonFeature;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Dynamic field of a print layout template.
 */
public class DynamicFieldDef implements PrintTask {

	/**
	 * Default max length, applied when the element defines no size.
	 */
	public static final int DEFAULT_MAX_LENGTH = 30;

	private final String fieldId;
	private final String label;
	private final String defaultValue;
	private final ElementTypeMapping type;
	private final int maxLength;
	private final int width;
	private final int height;

	public DynamicFieldDef(String fieldId, String label, String defaultValue, Element_Type type, Long maxLength, Long width, Long height) {

		this.fieldId = fieldId;
		this.label = label;
		this.defaultValue = defaultValue;
		// The plot element type is translated once here through ElementTypeMapping.findByPlotType.
		this.type = ElementTypeMapping.findByPlotType(type);

		if (maxLength != null) {
			// intValue keeps only the low 32 bits of the Long.
			this.maxLength = maxLength.intValue();
		} else {
			this.maxLength = DEFAULT_MAX_LENGTH;
		}

		if (width != null) {
			this.width = width.intValue();
		} else {
			// -1 marks a width the element did not give.
			this.width = -1;
		}

		if (height != null) {
			this.height = height.intValue();
		} else {
			this.height = -1;
		}
	}

	@Override
	public String getName() {
		return fieldId;
	}

	public String getCaption(PlotPrintJob task) {
		return label;
	}

	@Override
	public String getValueWithContext(PlotPrintJob task, PolygonFeature polyFeature) {
		return getValue(task);
	}

	public String getValue(PlotPrintJob task) {
		return defaultValue;
	}

	@Override
	public ElementTypeMapping getElementType() {
		return type;
	}

	@Override
	public int getPosition() {
		return maxLength;
	}

	@Override
	public int getPageWidth() {
		return width;
	}

	@Override
	public int getPageHeight() {
		return height;
	}

	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		sb.append("fieldID", fieldId);
		sb.append("label", label);
		sb.append("defaultValue", defaultValue);
		sb.append("type", type);
		sb.append("maxLength", maxLength);
		sb.append("width", width);
		sb.append("height", height);
		return sb.toString();
	}

	public String defaultValueFor(OutputJob job) {
		// The cast requires a PlotPrintJob; the job is then ignored and the default value
		// returned.
		return getValue((PlotPrintJob) job);
	}

	public String labelFor(OutputJob job) {
		return getCaption((PlotPrintJob) job);
	}
}
