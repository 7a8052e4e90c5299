/*
 * Pairs a geometry of any kind with a LabeledSymbol, handing out the whole symbol as the base
 * style and only its renderer as the feature style. It implements the raw Feature2 type, so
 * getFeatureStyle can return a plain SymbolSource.
 */
package com.tormerel.functions.impl.drawing.feature;

import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.functions.impl.style.LabeledSymbol;
import com.tormerel.functions.impl.style.MarkupApplier;
import com.tormerel.functions.impl.style.SymbolRenderer;
import com.tormerel.functions.impl.style.SymbolSource;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class CollectionFeature implements Feature2 {
	private final IPointColl location;

	private final LabeledSymbol style;

	public CollectionFeature(IPointColl location, LabeledSymbol style) {
		this.location = location;
		this.style = style;
	}

	@Override
	public MarkupApplier getBaseStyle() {
		return style;
	}

	/**
	 * Fetched from the labeled symbol on every call; getFeatureStyle delegates here.
	 */
	public SymbolRenderer<?, ?> getStyle() {
		return style.getRenderer();
	}

	@Override
	public IPointColl getCollection() {
		return location;
	}

	@Override
	public String toString() {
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
