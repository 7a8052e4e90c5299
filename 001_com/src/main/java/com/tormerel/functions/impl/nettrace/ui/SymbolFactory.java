/*
 * Creates the outline marker symbol for each trace stage, all at size 18: a green square for
 * starts, a red X for barriers and a blue diamond for results.
 */
package com.tormerel.functions.impl.nettrace.ui;

import com.tormerel.functions.pixel.ArgbColor;
import com.tormerel.functions.impl.nettrace.analysis2.TraceStage;
import com.tormerel.functions.impl.symbology.MarkerShape;
import com.tormerel.functions.impl.style.SymbolRenderer;
import com.tormerel.functions.impl.symbol.halo.OutlineOnlySymbol;

public class SymbolFactory {

	private static final int SYMBOL_SIZE = 18;

	private SymbolFactory() {
		
	}

	public static final SymbolRenderer<?, ?> createSymbol(TraceStage stage) {
		switch (stage) {
		case START:
			return new OutlineOnlySymbol(MarkerShape.SQUARE, ArgbColor.GREEN, SYMBOL_SIZE, 0, 0);
		case BARRIER:
			return new OutlineOnlySymbol(MarkerShape.X, ArgbColor.RED, SYMBOL_SIZE, 0, 2);
		case RESULT:
			return new OutlineOnlySymbol(MarkerShape.DIAMOND, ArgbColor.BLUE, SYMBOL_SIZE, 0, 0);
		default:
			// A stage with no case here throws, so a new TraceStage value needs its own symbol
			// added.
			throw new IllegalArgumentException("not supported type:" + stage);
		}
	}

}
