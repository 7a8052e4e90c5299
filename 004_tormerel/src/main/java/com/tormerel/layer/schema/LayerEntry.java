package com.tormerel.layer.schema;

/**
 * Pairs a layer's descriptor with its symbol.
 */
public interface LayerEntry {

	LayerSymbol getSymbol();

	LayerDescriptor getDescriptor();
}
