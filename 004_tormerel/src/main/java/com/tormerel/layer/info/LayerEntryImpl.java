/*
 * Immutable holder that pairs a layer descriptor with its symbol. Both references are stored as
 * given, and the getters return them unchanged, including null.
 */
package com.tormerel.layer.info;

import com.tormerel.layer.schema.LayerDescriptor;
import com.tormerel.layer.schema.LayerEntry;
import com.tormerel.layer.schema.LayerSymbol;

final class LayerEntryImpl implements LayerEntry {

	private final LayerDescriptor descriptor;
	private final LayerSymbol symbol;

	LayerEntryImpl(LayerDescriptor descriptor, LayerSymbol symbol) {
		super();
		this.descriptor = descriptor;
		this.symbol = symbol;
	}

	@Override
	public final LayerDescriptor getDescriptor() {
		return descriptor;
	}

	@Override
	public final LayerSymbol getSymbol() {
		return symbol;
	}

}
