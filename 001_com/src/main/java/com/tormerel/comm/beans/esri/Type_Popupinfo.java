/*
 * Binds popup settings for XML as an optional list of field infos, written as repeated fieldInfos
 * elements, plus title and description attributes.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_popupinfo", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = { "fieldInfos" })
public class Type_Popupinfo extends AJAXBBean {
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected List<Type_Fieldinfo> fieldInfos;
	@XmlAttribute(name = "title")
	protected String title;
	@XmlAttribute(name = "description")
	protected String description;

	// Creates the list on first call and returns it live, so entries are added through this
	// getter. An empty list marshals as no fieldInfos elements at all.
	public List<Type_Fieldinfo> getFieldInfos() {
		if (this.fieldInfos == null) {
			this.fieldInfos = new ArrayList();
		}
		return this.fieldInfos;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String value) {
		this.title = value;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String value) {
		this.description = value;
	}
}
