/*
 * Wraps one Type_Symbol given at construction and hands the same reference back from getSymbol,
 * with no conversion.
 */
package com.tormerel.layer.info;

import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.layer.schema.LayerSymbol;

final class LayerSymbolImpl implements LayerSymbol {

	private final Type_Symbol symbol;

	LayerSymbolImpl(Type_Symbol symbol) {
		super();
		this.symbol = symbol;
	}

	@Override
	public final Type_Symbol getSymbol() {
		return symbol;
	}

}
