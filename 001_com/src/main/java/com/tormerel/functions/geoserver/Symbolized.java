/*
 * Has symbology: reports whether it is symbolized, takes a selection symbology setting and returns
 * a symbol renderer per identifier.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.core.config.project.SELECTION_SYMBOLOGY_Config;
import com.tormerel.functions.impl.style.SymbolRenderer;

public interface Symbolized {
	boolean isSymbolized();
	void setSelectionSymbology(SELECTION_SYMBOLOGY_Config value);
	SymbolRenderer<?, ?> getSymbology(String identifier);
}
