/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.carto;

import com.esri.arcgis.display.ISymbol;
import com.esri.arcgis.interop.ComObject;

/** A class of a legend: its symbol and description. */
public class LegendClass extends ComObject implements ILegendClass {

	private final ISymbol symbol;
	private String description;

	public LegendClass(ISymbol symbol, String description) {
		this.symbol = symbol;
		this.description = description;
	}

	@Override
	public ISymbol getSymbol() {
		return symbol;
	}

	@Override
	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String getDescription() {
		return description;
	}
}
