package com.tormerel.comm.beans.esri_agol;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * fieldInfos precede mediaInfos in the output, per propOrder; title is an attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_popupinfo", namespace = "http://www.tormerel.com/schemas/esri_agol",
		propOrder = {"fieldInfos", "mediaInfos"})
public class Type_Popupinfo extends AJAXBBean {

	@XmlElement(name = "fieldInfos", namespace = "http://www.tormerel.com/schemas/esri_agol")
	protected List<Type_Fieldinfo> fieldInfos;
	@XmlElement(name = "mediaInfos", namespace = "http://www.tormerel.com/schemas/esri_agol")
	protected List<Object> mediaInfos;
	@XmlAttribute(name = "title")
	protected String title;

	public List<Type_Fieldinfo> getFieldInfos() {
		if (fieldInfos == null) {
			fieldInfos = new ArrayList<Type_Fieldinfo>();
		}
		return fieldInfos;
	}

	// Entries are typed Object, so no element type is fixed; never returns null.
	public List<Object> getMediaInfos() {
		if (mediaInfos == null) {
			mediaInfos = new ArrayList<Object>();
		}
		return mediaInfos;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(final String value) {
		this.title = value;
	}
}
