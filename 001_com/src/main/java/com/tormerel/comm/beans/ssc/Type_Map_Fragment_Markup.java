package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_map_fragment_markup", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"markup_elements"})
public class Type_Map_Fragment_Markup extends AJAXBBean {

	@XmlElement(name = "markup_elements", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Markup_Elements> markup_elements;
	@XmlAttribute(name = "transparency")
	protected String transparency;

	public List<Type_Markup_Elements> getMarkup_Elements() {
		if (markup_elements == null) {
			markup_elements = new ArrayList<Type_Markup_Elements>();
		}
		return markup_elements;
	}

	public String getTransparency() {
		return transparency;
	}

	public void setTransparency(final String value) {
		this.transparency = value;
	}
}
