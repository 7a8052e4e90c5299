/*
 * Wraps one arrow symbol bean built from a color, a size and an angle, and hands that same bean
 * out both as its symbol and as the symbol set on a markup element.
 */
package com.tormerel.functions.impl.style;

import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.comm.beans.ssc.Type_Markup_Elements;
import com.tormerel.comm.beans.ssc.Type_Symbol_Arrow;
import com.tormerel.comm.measure.angle.AngleUnitConverter;
import com.tormerel.core.util.e.Markup;
import com.tormerel.functions.pixel.ArgbColor;
import com.tormerel.functions.impl.symbology.RenderContext;

@SuppressWarnings("rawtypes")
public class ArrowSymbol implements SymbolSource, MarkupApplier {
	
	private final Type_Symbol_Arrow arrow = new Type_Symbol_Arrow();
	private static final int DEFAULT_SIZE = 9;
	
	/**
	 * The angle arrives in radians and is stored in degrees; the color's channels are appended to
	 * the bean's color list.
	 */
	private ArrowSymbol(ArgbColor cl, double size, double angle) {
		this.arrow.setArrow_Angle(AngleUnitConverter.radian2degree(angle));
		this.arrow.setSize(size);
		this.arrow.getColors().addAll(cl.getChannels());
	}



	public Type_Symbol_Arrow getArrow() {
		return arrow;
	}



	@Override
	public void applyToMarkup(Type_Markup_Elements element, Markup markup, RenderContext context) {
		element.setSymbol(getArrow());
	}



	/**
	 * Adds the given size to the base of 9, so a size of 3 gives 12, and fixes the angle at zero.
	 */
	public static ArrowSymbol create(ArgbColor cl, double size) {
		return new ArrowSymbol(cl, DEFAULT_SIZE + size, 0.);
	}



	@Override
	public Type_Symbol getSymbol() {
		return getArrow();
	}

}
