package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * The type and color getters return defaults when the attribute is unset, so an absent attribute
 * never reaches callers as null.
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
@XmlType(name="nettrace_result_marker_symbol_type")
@XmlRootElement(name="NETTRACE_RESULT_MARKER_SYMBOL")
public class NETTRACE_RESULT_MARKER_SYMBOL_Config extends Nettrace_Flag_Marker_Symbol_Type implements Serializable {

	
	//FIELDS
	private static final long serialVersionUID = 44441L;
	
	/**
	 * This field belongs to this class, so the DIAMOND default applies only when it is null here.
	 */
	@XmlAttribute(name="type")
	protected Simplemarkertype_List type;
	
	@XmlAttribute(name="color")
	protected String color;

	
	//METHODS
	public NETTRACE_RESULT_MARKER_SYMBOL_Config() { super(); }

	/**
	 * Defaults to DIAMOND when the type attribute is absent.
	 */
	public Simplemarkertype_List getType() {
		
		if(type == null) {
			return Simplemarkertype_List.DIAMOND;
		} else {
			return type;
		}
		
	}

	/**
	 * Passing null restores the DIAMOND default on the next read.
	 */
	public void setType(Simplemarkertype_List type) {
		this.type = type;
	}

	public String getColor() {
		
		// A color is a comma-separated RGB string; the default is pure blue.
		if(color == null) {
			return "0,0,255";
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
