/*
 * Describes one text field of a print layout by its id, caption, default value, element type,
 * maximum length and size. All getters return values fixed at construction, and the methods that
 * take an export or a job ignore that argument except for a cast.
 */
package com.tormerel.functions.geoserver.agsrest.map.layout;

import com.tormerel.comm.beans.plot.Element_Type;
import com.tormerel.functions.geoserver.tasks.ElementTypeMapping;
import com.tormerel.functions.geoserver.tasks.esriprint.EsriPrintTask;
import com.tormerel.functions.impl.output.OutputJob;
import com.tormerel.functions.impl.esriprint.EsriPrintExport;
import com.tormerel.functions.region.PolygonFeature;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class LayoutTextElement implements EsriPrintTask {

	/**
	 * Used as maxLength when no length is given.
	 */
	public static final int DEFAULT_MAX_LENGTH = 30;

    private final int width;

    private final int height;

	private final String fieldId;

	private final String label;

	private final String defaultValue;

	private final ElementTypeMapping type;

	private final int maxLength;

	public LayoutTextElement(final String fieldId, final String label, final String defaultValue,
			final Element_Type elementType, final Long length, final Long width, final Long height) {
		super();
		this.fieldId = fieldId;
		this.label = label;
		this.defaultValue = defaultValue;
		// The element type is looked up from the plot element type through the mapping's finder.
		this.type = ElementTypeMapping.findByPlotType(elementType);
		// A null length falls back to 30, and a null width or height becomes -1.
		if (length != null) {
			this.maxLength = length.intValue();
		} else {
			this.maxLength = DEFAULT_MAX_LENGTH;
		}
        if (width != null) {
            this.width = width.intValue();
        } else {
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
		return this.fieldId;
	}

	/**
	 * The export argument is ignored, and the caption is always the label given at construction.
	 */
	public String getCaption(final EsriPrintExport epo) {
		return this.label;
	}

	/**
	 * The map content is ignored, so this returns the same default value as getValue.
	 */
	@Override
	public String getValueWithContext(final EsriPrintExport epo, final PolygonFeature mapContent) {
		return getValue(epo);
	}

	public String getValue(final EsriPrintExport epo) {
		return this.defaultValue;
	}

	@Override
	public ElementTypeMapping getElementType() {
		return this.type;
	}

	/**
	 * Returns the maximum length stored at construction.
	 */
	@Override
	public int getPosition() {
		return this.maxLength;
	}

	@Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("fieldID", this.fieldId);
        builder.append("label", this.label);
        builder.append("defaultValue", this.defaultValue);
        builder.append("type", this.type);
        builder.append("maxLength", this.maxLength);
        builder.append("width", this.width);
        builder.append("height", this.height);
        return builder.toString();
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    /**
     * The job must be an EsriPrintExport; any other job type fails the cast with a
     * ClassCastException.
     */
    public String getInitialValue(final OutputJob job) {
        return this.getValue((EsriPrintExport) job);
    }

    /**
     * The same cast rule applies here, and the result is always the constructor's label.
     */
    public String getLabel(final OutputJob job) {
        return this.getCaption((EsriPrintExport) job);
    }

}
