/*
 * Pairs each element kind of the plot beans with its counterpart in the epaper beans, so either
 * side can be translated into the other.
 */
package com.tormerel.functions.geoserver.tasks;

import com.tormerel.comm.beans.plot.Element_Type;

public enum ElementTypeMapping {
	
    STRING(Element_Type.STRING
    	, com.tormerel.comm.beans.epaper.Element_Type.STRING)
    , IMAGE(Element_Type.IMAGE
        , com.tormerel.comm.beans.epaper.Element_Type.IMAGE)
    ;
	
    private final Element_Type plotType;
    
	private final com.tormerel.comm.beans.epaper.Element_Type epaperType;

	ElementTypeMapping(Element_Type plotType, com.tormerel.comm.beans.epaper.Element_Type epaperType) {
		this.plotType = plotType;
		this.epaperType = epaperType;
	}
	
	public Element_Type getPlotType() {
		return plotType;
	}
	
	public com.tormerel.comm.beans.epaper.Element_Type getEpaperType() {
		return epaperType;
	}
	
	/**
	 * Scans the constants in declaration order, compares by identity and returns the first match;
	 * returns null when no constant carries the given plot type, including a null argument.
	 */
	public static ElementTypeMapping findByPlotType(Element_Type plotType) {
		for(ElementTypeMapping mapping : ElementTypeMapping.values()) {
			if(mapping.getPlotType() == plotType) {
				return mapping;
			}
		}
		return null;
	}
	
	/**
	 * Works like findByPlotType but matches on the epaper type; returns null when nothing matches.
	 */
	public static ElementTypeMapping findByEpaperType(com.tormerel.comm.beans.epaper.Element_Type epaperType) {
		for(ElementTypeMapping mapping : ElementTypeMapping.values()) {
			if(mapping.getEpaperType() == epaperType) {
				return mapping;
			}
		}
		return null;
	}
}
