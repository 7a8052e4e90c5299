/*
 * Decorates a symbol renderer so that applying it to a markup element first lets the renderer set
 * its symbol, then adds labels and markers taken from a markup provider.
 */
package com.tormerel.functions.impl.style;

import com.tormerel.comm.beans.ssc.Type_Markup_Elements;
import com.tormerel.core.util.e.Markup;
import com.tormerel.functions.impl.symbology.RenderContext;
import com.tormerel.functions.impl.markup.MarkupProvider;

public class LabeledSymbol implements MarkupApplier {
	private final SymbolRenderer<?,?> renderer;
	private final MarkupProvider<?,?> markers;
	
	public LabeledSymbol(SymbolRenderer<?,?> renderer, MarkupProvider<?,?> markers) {
		this.renderer = renderer;
		this.markers = markers;
	}
	
	public SymbolRenderer getRenderer() {
		return renderer;
	}

	@Override
	public void applyToMarkup(Type_Markup_Elements element, Markup markup, RenderContext context) {		
		renderer.applyToMarkup(element, markup, context);
		element.setLabels(markers.createLabels(markup));
		
		// Markers are sized by the line width only when the renderer is a LineSymbol; every other
		// renderer gets a width of 1.
		double width = 1d;
		if (renderer instanceof LineSymbol) {
			
			width = ((LineSymbol)renderer).getWidth4();
		}
		
		element.setMarkers(markers.createMarkers(markup, width));
	}
}
