/*
 * Binds the NETTRACE_LAYER_START element: the inherited layer mapping and RowID attributes plus
 * one optional child element carrying the start marker symbol, built the same way as the barrier
 * layer class.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

@XmlAccessorType(value=XmlAccessType.FIELD)
@XmlType(name="", propOrder={"nettrace_START_MARKER_SYMBOL"})
@XmlRootElement(name="NETTRACE_LAYER_START")
public class NETTRACE_LAYER_START_Config extends Nettrace_Layer_Type implements Serializable {

	
	//FIELDS
	private static final long serialVersionUID = 44441L;

	// Null whenever the XML leaves out the element. The getter passes that null straight through,
	// so callers that need a symbol must handle its absence themselves.
	@XmlElement(name="NETTRACE_START_MARKER_SYMBOL", required=false)
	protected NETTRACE_START_MARKER_SYMBOL_Config nettrace_START_MARKER_SYMBOL;
	
	
	//METHODS
	public NETTRACE_LAYER_START_Config() { super(); }


	public NETTRACE_START_MARKER_SYMBOL_Config getNETTRACE_START_MARKER_SYMBOL() {
		return nettrace_START_MARKER_SYMBOL;
	}


	public void setNETTRACE_START_MARKER_SYMBOL(NETTRACE_START_MARKER_SYMBOL_Config nETTRACESTARTMARKERSYMBOL) {
		nettrace_START_MARKER_SYMBOL = nETTRACESTARTMARKERSYMBOL;
	}
	
}
