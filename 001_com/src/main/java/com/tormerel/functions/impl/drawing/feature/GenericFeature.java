/*
 * Pairs any geometry with one SymbolRenderer, which serves as both the base style and the feature
 * style. FeatureRenderer builds these for each part of a multipoint.
 */
package com.tormerel.functions.impl.drawing.feature;

import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.functions.impl.style.MarkupApplier;
import com.tormerel.functions.impl.style.SymbolRenderer;
import com.tormerel.functions.impl.style.SymbolSource;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Feature with any geometry type and one renderer.
 */
public class GenericFeature implements Feature2 {
	private final IPointColl location;

	private final SymbolRenderer<?, ?> style;

	public GenericFeature(IPointColl location, SymbolRenderer<?, ?> style) {
		this.location = location;
		this.style = style;
	}

	public SymbolRenderer<?, ?> getStyle() {
		return style;
	}

	@Override
	public IPointColl getCollection() {
		return location;
	}

	@Override
	public MarkupApplier getBaseStyle() {
		// The same renderer object that getStyle and getFeatureStyle return.
		return style;
	}

	@Override
	public String toString() {
		// Multi-line output, with one field per line.
		ToStringBuilder result = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		result.append("location", location);
		result.append("style", style);
		return result.toString();
	}

	@Override
	public SymbolSource getFeatureStyle() {
		return getStyle();
	}
}
