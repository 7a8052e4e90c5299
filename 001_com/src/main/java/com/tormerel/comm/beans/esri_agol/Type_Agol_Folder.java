package com.tormerel.comm.beans.esri_agol;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Both fields map to XML attributes, so a folder has no child elements and declares no propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_agol_folder", namespace = "http://www.tormerel.com/schemas/esri_agol")
public class Type_Agol_Folder extends AJAXBBean {

	@XmlAttribute(name = "id")
	protected String id;
	@XmlAttribute(name = "title")
	protected String title;

	public String getId() {
		return id;
	}

	public void setId(final String value) {
		this.id = value;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(final String value) {
		this.title = value;
	}
}
