/*
 * Pairs a feature description with the graphic drawn for it, so GraphicListBuilder can emit a
 * selection graphic built from the feature next to that graphic; both references are fixed at
 * construction.
 */
package com.tormerel.functions.impl.nettrace.analysis2;

import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.impl.drawing.feature.Feature2;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Simple container class linking a feature to its graphic representation.
 */
public class FeatureGraphic {
	private final FeatureDescription feature;
	private final Feature2<?> graphic;

	/**
	 * Constructor.
	 *
	 * @param description
	 * @param graphic
	 */
	public FeatureGraphic(final FeatureDescription description, final Feature2<?> graphic) {
		// No null check is made here, so a null description is stored and fails only when
		// GraphicListBuilder reads its points.
		this.feature = description;
		this.graphic = graphic;
	}

	public FeatureDescription getFeature() {
		return this.feature;
	}

	public Feature2<?> getGraphic() {
		return this.graphic;
	}

	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("feature", this.feature);
		// The graphic is logged under the key "graphicStyle", not "graphic".
		builder.append("graphicStyle", this.graphic);
		return builder.toString();

	}

}
