/*
 * Maps each trace stage to the outline-only marker drawn for it: a green square for start points,
 * a red X for barriers and a blue diamond for results, all using the shared size of 18.
 */
package com.tormerel.functions.impl.nettrace.style;

import com.tormerel.functions.impl.symbology.MarkerShape;
import com.tormerel.functions.impl.style.SymbolRenderer;
import com.tormerel.functions.impl.symbol.halo.OutlineOnlySymbol;
import com.tormerel.functions.impl.nettrace.analysis2.TraceStage;
import com.tormerel.functions.pixel.ArgbColor;

public class TraceStyles {

    private static final int SYMBOL_SIZE = 18;

    private TraceStyles() {
        // static utility class
    }

    public static final SymbolRenderer<?, ?> styleFor(TraceStage type) {
        switch (type) {
        case START:
            return new OutlineOnlySymbol(MarkerShape.SQUARE, ArgbColor.GREEN, SYMBOL_SIZE, 0, 0);
        case BARRIER:
            return new OutlineOnlySymbol(MarkerShape.X, ArgbColor.RED, SYMBOL_SIZE, 0, 2);
        case RESULT:
            return new OutlineOnlySymbol(MarkerShape.DIAMOND, ArgbColor.BLUE, SYMBOL_SIZE, 0, 0);
        default:
            // A stage other than these three throws; a null stage fails earlier, since switching
            // on a null enum throws a NullPointerException.
            throw new IllegalArgumentException("not supported type:" + type);
        }
    }
}
