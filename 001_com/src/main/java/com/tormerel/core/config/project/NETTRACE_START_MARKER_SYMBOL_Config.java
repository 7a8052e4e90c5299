package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * The defaults here differ from the result marker, so start flags and result markers render
 * differently when left unconfigured.
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
@XmlType(name="nettrace_start_marker_symbol_type")
@XmlRootElement(name="NETTRACE_START_MARKER_SYMBOL")
public class NETTRACE_START_MARKER_SYMBOL_Config extends Nettrace_Flag_Marker_Symbol_Type implements Serializable {

	
	//FIELDS
	private static final long serialVersionUID = 44441L;
	
	/**
	 * This field belongs to this class, so the SQUARE default applies only when it is null here.
	 */
	@XmlAttribute(name="type")
	protected Simplemarkertype_List type;
	
	@XmlAttribute(name="color")
	protected String color;


	//METHODS
	public NETTRACE_START_MARKER_SYMBOL_Config() { super(); }

	/**
	 * Defaults to SQUARE when the type attribute is absent.
	 */
	public Simplemarkertype_List getType() {
		
		if(type == null) {
			return Simplemarkertype_List.SQUARE;
		} else {
			return type;
		}
		
	}

	/**
	 * Passing null restores the SQUARE default on the next read.
	 */
	public void setType(Simplemarkertype_List type) {
		this.type = type;
	}

	public String getColor() {
		
		// The default color is green, in the same comma-separated RGB form.
		if(color == null) {
			return "0,128,0";
		} else {
			return color;
		}
		
	}


	/**
	 * The string is stored as given, and nothing here checks that it has the three-part RGB form
	 * the default uses.
	 */
	public void setColor(String color) {
		this.color = color;
	}
	
}
