/*
 * Adds a user_changeable flag, bound as an XML attribute, to the text element base class. It also
 * carries the fixed technical names author_caption and author_value.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "esri_print_author")
@XmlRootElement(name = "ESRI_PRINT_AUTHOR")
public class ESRI_PRINT_AUTHOR_Config extends Esri_Print_Textelement implements Serializable {

	private static final long serialVersionUID = 44441L;

	@XmlAttribute(name = "technical_name_caption")
	public static final String TECHNICAL___NAME___CAPTION = "author_caption";

	@XmlAttribute(name = "technical_name_field")
	public static final String TECHNICAL___NAME___FIELD = "author_value";

	@XmlAttribute(name = "user_changeable")
	protected Boolean user_Changeable;

	/**
	 * A missing or null user_changeable yields true, so only an explicit false makes this return
	 * false.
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
