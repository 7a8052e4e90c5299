/*
 * Pairs a single point with a TextSymbol that is both its base style and its feature style. In
 * FeatureRenderer such a feature goes to the point list, and its TextSymbol style puts it in the
 * marker pass.
 */
package com.tormerel.functions.impl.drawing.feature;

import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.functions.impl.style.MarkupApplier;
import com.tormerel.functions.impl.style.SymbolSource;
import com.tormerel.functions.impl.style.TextSymbol;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class GraphicPointFeature implements Feature2 {
	private final IPointCollSinglepoint location;

	private final com.tormerel.functions.impl.style.TextSymbol style;

	public GraphicPointFeature(IPointCollSinglepoint location, TextSymbol style) {
		this.location = location;
		this.style = style;
	}

	public com.tormerel.functions.impl.style.TextSymbol getStyle() {
		return style;
	}

	public IPointCollSinglepoint getLocation() {
		return location;
	}

	@Override
	public MarkupApplier getBaseStyle() {
		return style;
	}

	@Override
	public String toString() {
		// Uses the one-line short-prefix style, unlike the multi-line output of the other
		// features.
		ToStringBuilder result = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		result.append("location", location);
		result.append("style", style);
		return result.toString();
	}

	@Override
	public IPointColl getCollection() {
		// Returns the stored point as a general collection, as Feature2 requires.
		return getLocation();
	}

	@Override
	public SymbolSource getFeatureStyle() {
		return getStyle();
	}
}
