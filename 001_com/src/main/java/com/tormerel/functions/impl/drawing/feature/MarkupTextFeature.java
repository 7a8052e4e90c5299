/*
 * Places a marker symbol with attached markup text at a single point. The constructor wraps the
 * marker, together with a TextMarkup built from the text content, into one LabeledSymbol. That
 * symbol is returned whole as the base style, while getStyle and getFeatureStyle return only its
 * marker part.
 */
package com.tormerel.functions.impl.drawing.feature;

import com.tormerel.comm.beans.wocomm_cs.MARKUP_TEXT_Client;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.functions.impl.markup.rendering.TextMarkup;
import com.tormerel.functions.impl.style.LabeledSymbol;
import com.tormerel.functions.impl.style.MarkupApplier;
import com.tormerel.functions.impl.style.SymbolSource;
import com.tormerel.functions.impl.symbol.halo.MarkerSymbolBase;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class MarkupTextFeature implements Feature2 {
	private final IPointCollSinglepoint location;

	private final LabeledSymbol style;

	public MarkupTextFeature(IPointCollSinglepoint location, MarkerSymbolBase markerSymbol, MARKUP_TEXT_Client textContent) {
		this.location = location;
		// A new LabeledSymbol and TextMarkup are created for each feature.
		this.style = new LabeledSymbol(markerSymbol, new TextMarkup(textContent));
	}

	public MarkerSymbolBase getStyle() {
		// The cast expects the labeled symbol's renderer to be the marker given to the
		// constructor; any other renderer type throws ClassCastException.
		return (MarkerSymbolBase) style.getRenderer();
	}

	public IPointCollSinglepoint getLocation() {
		return location;
	}

	@Override
	public MarkupApplier getBaseStyle() {
		// Returns the labeled symbol, so the text markup is exposed together with the marker.
		return style;
	}

	@Override
	public String toString() {
		ToStringBuilder result = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		result.append("location", location);
		result.append("style", style);
		return result.toString();
	}

	@Override
	public IPointColl getCollection() {
		return getLocation();
	}

	@Override
	public SymbolSource getFeatureStyle() {
		return getStyle();
	}

}
