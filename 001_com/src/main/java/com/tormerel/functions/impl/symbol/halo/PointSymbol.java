/*
 * Base for symbols drawn at a single point; it redeclares isVisible abstract, so each concrete
 * subclass must define its own visibility.
 */
package com.tormerel.functions.impl.symbol.halo;

import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.functions.impl.style.SymbolRenderer;

public abstract class PointSymbol<S extends Type_Symbol> extends SymbolRenderer<S, IPointCollSinglepoint> {

    @Override
    public abstract boolean isVisible();

}
