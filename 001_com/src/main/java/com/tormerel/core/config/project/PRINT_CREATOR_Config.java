package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * Has the same structure as the creation-date element, but the technical names and the
 * user_changeable default differ.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "print_creator")
@XmlRootElement(name="PRINT_CREATOR")
public class PRINT_CREATOR_Config extends Print_Textelement implements Serializable {
	
	private static final long serialVersionUID = 44441L;

//	Überschriften
//	technical_name_caption
	@XmlAttribute(name = "technical_name_caption")
	public static final String TECHNICAL___NAME___CAPTION = "creator_caption"; 
//	Felder
//	technical_name_field	
	@XmlAttribute(name = "technical_name_field")
	public static final String TECHNICAL___NAME___FIELD = "creator_value";
//	user_changeable
	@XmlAttribute(name="user_changeable")	
	protected Boolean user_Changeable;	
	/**
	 * An absent attribute makes the creator user-changeable by default, so only an explicit false
	 * locks it.
	 */
	public boolean isUser_Changeable() {
		// The Boolean flags in PRINT_Config default to false, but this one defaults to true.
		// Copying a null from one to the other therefore changes its meaning.
		if (user_Changeable == null)
			return true;
		else		
		return user_Changeable;
	}
	/**
	 * Passing null brings back the default of true, so unsetting the value does not lock the
	 * field.
	 */
	public void setUser_Changeable(Boolean user_Changeable) {
		this.user_Changeable = user_Changeable;
	}
	
}
