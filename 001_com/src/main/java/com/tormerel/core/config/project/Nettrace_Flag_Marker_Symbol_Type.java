package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * XmlSeeAlso registers the three marker subclasses with the JAXB context, so binding this base
 * type also binds them.
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
@XmlType(name="nettrace_flag_marker_symbol_type")
@XmlSeeAlso(value={NETTRACE_RESULT_MARKER_SYMBOL_Config.class,
                   NETTRACE_BARRIER_MARKER_SYMBOL_Config.class,
                   NETTRACE_START_MARKER_SYMBOL_Config.class})
public class Nettrace_Flag_Marker_Symbol_Type extends Pointsymbol_Type implements Serializable {

	
	//FIELDS
	private static final long serialVersionUID = 44441L;
	
	// Read as an XML integer. An absent markersize leaves null, and the getter substitutes 18.
	@XmlAttribute(name="markersize")
	protected BigInteger markersize;
	
	
	//METHODS
	public Nettrace_Flag_Marker_Symbol_Type() { super(); }


	// Defaults to 18 when markersize is absent; a fresh BigInteger is returned each time.
	public BigInteger getMarkersize() {
		
		if(markersize == null) {
			return new BigInteger("18");
		} else {
			return markersize;
		}
		
	}


	// Passing null restores the default of 18 on the next read.
	public void setMarkersize(BigInteger markersize) {
		this.markersize = markersize;
	}
	
	
}
