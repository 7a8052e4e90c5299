/*
 * Pairs a single point with a PictureMarkerSymbol, which is returned as both the base style and
 * the feature style. Through getCollection the feature reaches FeatureRenderer's point list, where
 * the class of the symbol decides which point pass draws it.
 */
package com.tormerel.functions.impl.drawing.feature;

import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.functions.impl.style.MarkupApplier;
import com.tormerel.functions.impl.style.SymbolSource;
import com.tormerel.functions.impl.symbol.halo.PictureMarkerSymbol;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class PointFeature implements Feature2 {
	private final IPointCollSinglepoint location;

	private final com.tormerel.functions.impl.symbol.halo.PictureMarkerSymbol style;

	public PointFeature(IPointCollSinglepoint location, PictureMarkerSymbol style) {
		this.location = location;
		this.style = style;
	}

	public com.tormerel.functions.impl.symbol.halo.PictureMarkerSymbol getStyle() {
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
		// Multi-line output, with one field per line.
		ToStringBuilder result = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		result.append("location", location);
		result.append("style", style);
		return result.toString();
	}

	@Override
	public IPointColl getCollection() {
		// Returns the stored point itself; a null location makes FeatureRenderer skip the feature.
		return getLocation();
	}

	@Override
	public SymbolSource getFeatureStyle() {
		return getStyle();
	}
}
