package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder names only layers because name is an attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_dataframe_reference", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"layers"})
public class Type_Dataframe_Reference extends AJAXBBean {

	@XmlElement(name = "layers", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Layer_Info_Syn> layers;
	@XmlAttribute(name = "name")
	protected String name;

	// Creates the list on first use and returns the live list, never null. JAXB fills it the same
	// way, so there is no setter.
	public List<Type_Layer_Info_Syn> getLayers() {
		if (layers == null) {
			layers = new ArrayList<Type_Layer_Info_Syn>();
		}
		return layers;
	}

	public String getName() {
		return name;
	}

	public void setName(final String value) {
		this.name = value;
	}
}
