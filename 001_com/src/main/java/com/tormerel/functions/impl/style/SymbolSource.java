/*
 * Supplies a symbol bean of a given Type_Symbol subtype through one getter.
 */
package com.tormerel.functions.impl.style;

import com.tormerel.comm.beans.esri.Type_Symbol;

@FunctionalInterface
public interface SymbolSource<S extends Type_Symbol> {
	S getSymbol();
}
