package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wraps a single dynamic_layer element. The getter returns null when the element was neither set
 * nor present in the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_static_thematic_style", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"dynamic_layer"})
public class Type_Static_Thematic_Style extends AJAXBBean {

	@XmlElement(name = "dynamic_layer", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Dynamic_Layer_Syn dynamic_layer;

	public Type_Dynamic_Layer_Syn getDynamic_Layer() {
		return dynamic_layer;
	}

	public void setDynamic_Layer(final Type_Dynamic_Layer_Syn value) {
		this.dynamic_layer = value;
	}
}
