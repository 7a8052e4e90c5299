/*
 * Binds a PRINT_CREATEDAT XML element as a print text element with constant caption and field
 * names and one per-element option, whether the user may change it, which defaults to false when
 * the attribute is absent.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "print_createdat")
@XmlRootElement(name="PRINT_CREATEDAT")
public class PRINT_CREATEDAT_Config extends Print_Textelement implements Serializable {
	
	private static final long serialVersionUID = 44441L;

//	Überschriften
//	technical_name_caption
	@XmlAttribute(name = "technical_name_caption")
	public static final String TECHNICAL___NAME___CAPTION = "createdat_caption"; 
//	Felder
//	technical_name_field	
	@XmlAttribute(name = "technical_name_field")
	public static final String TECHNICAL___NAME___FIELD = "createdat_value";	
//	user_changeable
	@XmlAttribute(name="user_changeable")	
	protected Boolean user_Changeable;	
	/**
	 * Returns a primitive, so a null field must be caught before unboxing; an explicit true or
	 * false from the XML always wins over the default.
	 */
	public boolean isUser_Changeable() {
		if (user_Changeable == null)
			return false;
		else		
		return user_Changeable;
	}
	public void setUser_Changeable(Boolean user_Changeable) {
		this.user_Changeable = user_Changeable;
	}
	
}
