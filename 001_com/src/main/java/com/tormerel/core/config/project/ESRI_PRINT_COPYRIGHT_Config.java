package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "esri_print_copyright")
@XmlRootElement(name = "ESRI_PRINT_COPYRIGHT")
public class ESRI_PRINT_COPYRIGHT_Config extends Esri_Print_Textelement implements Serializable {

	private static final long serialVersionUID = 44441L;

	/**
	 * These are static constants shared by every instance, and no setter exists, so they cannot
	 * differ from one element to another.
	 */
	@XmlAttribute(name = "technical_name_caption")
	public static final String TECHNICAL___NAME___CAPTION = "copyright_caption";

	@XmlAttribute(name = "technical_name_field")
	public static final String TECHNICAL___NAME___FIELD = "copyright_value";

	@XmlAttribute(name = "user_changeable")
	protected Boolean user_Changeable;

	/**
	 * Reads as true when absent or null; only an explicit false returns false.
	 */
	public boolean isUser_Changeable() {
		if (user_Changeable == null) {
			return true;
		} else {
			return user_Changeable;
		}
	}

	public void setUser_Changeable(Boolean value) {
		this.user_Changeable = value;
	}
}
