package com.tormerel.functions.geoserver.agsrest.map.layout.elements;

import com.tormerel.comm.beans.epaper.Element_Type;
import com.tormerel.functions.geoserver.tasks.ElementTypeMapping;
import com.tormerel.functions.impl.epaper.EpaperFunction;
import com.tormerel.functions.impl.output.OutputJob;
import com.tormerel.functions.region.PolygonFeature;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Text element of an ePaper layout: the layout's field name, its own default text, the text set
 * for it automatically (e.g. the map title), its element type and maximum length. The element's
 * text is the automatic text when one is set, otherwise the layout's default text.
 */
public class LayoutElement {

	/**
	 * Default max length, applied when the element defines no length.
	 */
	public static final int DEFAULT_MAX_LENGTH = 30;

	private final String name;
	private final String automatic;
	private final String textfield;
	private final ElementTypeMapping mapping;
	private final int maxLength;

	/**
	 * A null length falls back to DEFAULT_MAX_LENGTH. Any other Long is narrowed by intValue(),
	 * which keeps its low 32 bits.
	 */
	public LayoutElement(final String name, final String automatic, final String textfield, final Element_Type mapping,
			final Long length) {
		this.name = name;
		this.automatic = automatic;
		this.textfield = textfield;
		// The ePaper element type is mapped once here. The result may be whatever findByEpaperType
		// gives for an unknown type.
		this.mapping = ElementTypeMapping.findByEpaperType(mapping);
		if (length != null) {
			this.maxLength = length.intValue();
		} else {
			this.maxLength = DEFAULT_MAX_LENGTH;
		}
	}

	public String getName() {
		return this.name;
	}

	public ElementTypeMapping getMapping() {
		return this.mapping;
	}

	public int getMaxLength() {
		return this.maxLength;
	}

	/**
	 * The text of the element for the ePaper job: the automatic text, else the layout's default.
	 */
	public String getTextFor(final EpaperFunction function) {
		// The function is not consulted. Every job gets the same text for this element.
		return this.automatic != null ? this.automatic : this.textfield;
	}

	/**
	 * Throws ClassCastException for a job that is no EpaperFunction.
	 */
	public String getText(final OutputJob job) {
		// Only ePaper jobs may call this. Other output jobs must use getLabelFor.
		return getTextFor((EpaperFunction) job);
	}

	/**
	 * The caption is the layout's own default text of the field.
	 */
	public String getLabelFor(final OutputJob job) {
		// The caption ignores the automatic text. It can therefore differ from getText for the
		// same element.
		return this.textfield;
	}

	/**
	 * Same as getText, including the cast of the job.
	 */
	public String getValueFor(final OutputJob job) {
		return getText(job);
	}

	/**
	 * The text does not depend on the rendered polygon.
	 */
	public String getValueWithContext(final EpaperFunction function, final PolygonFeature context) {
		return getTextFor(function);
	}

	@Override
	public String toString() {
		final ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		sb.append("name", this.name);
		sb.append("automatic", this.automatic);
		sb.append("textfield", this.textfield);
		sb.append("mapping", this.mapping);
		sb.append("maxLength", this.maxLength);
		return sb.toString();
	}
}
