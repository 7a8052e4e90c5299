/*
 * Adds the title entry to the text element base class, bound with JAXB. It has the fixed technical
 * names title_caption and title_value, and three optional boolean attributes whose getters supply
 * defaults when the value is null.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "esri_print_title")
@XmlRootElement(name = "ESRI_PRINT_TITLE")
public class ESRI_PRINT_TITLE_Config extends Esri_Print_Textelement implements Serializable {

	private static final long serialVersionUID = 44441L;

	@XmlAttribute(name = "technical_name_caption")
	public static final String TECHNICAL___NAME___CAPTION = "title_caption";

	@XmlAttribute(name = "technical_name_field")
	public static final String TECHNICAL___NAME___FIELD = "title_value";

	@XmlAttribute(name = "user_changeable")
	protected Boolean user_Changeable;

	@XmlAttribute(name = "append_project_name")
	protected Boolean append_Project_Name;

	@XmlAttribute(name = "append_mapview_name")
	protected Boolean append_Mapview_Name;

	/**
	 * Defaults to true, while both append flags below default to false. A title element with no
	 * attributes is therefore changeable and appends neither the project name nor the mapview
	 * name.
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

	/**
	 * Absent or null reads as false. Storing null again restores this default, because the setter
	 * changes the field and the default is applied only when reading.
	 */
	public boolean isAppend_Project_Name() {
		if (append_Project_Name == null) {
			return false;
		} else {
			return append_Project_Name;
		}
	}

	public void setAppend_Project_Name(Boolean value) {
		this.append_Project_Name = value;
	}

	public boolean isAppend_Mapview_Name() {
		if (append_Mapview_Name == null) {
			return false;
		} else {
			return append_Mapview_Name;
		}
	}

	public void setAppend_Mapview_Name(Boolean value) {
		this.append_Mapview_Name = value;
	}
}
