package com.tormerel.layer.schema;

import com.tormerel.comm.beans.esri.Type_Symbol;

/**
 * Wraps the symbol used to draw a layer.
 */
public interface LayerSymbol {

	Type_Symbol getSymbol();
}
