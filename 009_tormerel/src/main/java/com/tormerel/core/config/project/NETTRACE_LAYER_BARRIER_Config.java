/*
 * Binds the NETTRACE_LAYER_BARRIER XML element to an object. It inherits the layer mapping and
 * RowID attributes from Nettrace_Layer_Type and adds one optional child element that holds the
 * barrier marker symbol settings.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

@XmlAccessorType(value=XmlAccessType.FIELD)
@XmlType(name="", propOrder={"nettrace_BARRIER_MARKER_SYMBOL"})
@XmlRootElement(name="NETTRACE_LAYER_BARRIER")
public class NETTRACE_LAYER_BARRIER_Config extends Nettrace_Layer_Type implements Serializable {

	
	//FIELDS
	private static final long serialVersionUID = 44441L;

	// Optional child. It stays null when the XML has no such element, and the getter returns that
	// null without putting in a default.
	@XmlElement(name="NETTRACE_BARRIER_MARKER_SYMBOL", required=false)
	protected NETTRACE_BARRIER_MARKER_SYMBOL_Config nettrace_BARRIER_MARKER_SYMBOL;
	
		
	//METHODS
	public NETTRACE_LAYER_BARRIER_Config() { super(); }
	
	public NETTRACE_BARRIER_MARKER_SYMBOL_Config getNETTRACE_BARRIER_MARKER_SYMBOL() {
		return nettrace_BARRIER_MARKER_SYMBOL;
	}

	public void setNETTRACE_BARRIER_MARKER_SYMBOL(NETTRACE_BARRIER_MARKER_SYMBOL_Config nETTRACEBARRIERMARKERSYMBOL) {
		nettrace_BARRIER_MARKER_SYMBOL = nETTRACEBARRIERMARKERSYMBOL;
	}

	
}
