package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The layerID attribute is declared between the two elements, but only propOrder fixes element
 * order. Attributes never appear in it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_static_thematic_style", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"service_info_remote", "style_refs"})
public class Type_Subrequest_Static_Thematic_Style extends Type_Subrequest_Ssc {

	@XmlElement(name = "service_info_remote", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Service_Info_Remote service_info_remote;
	// Boxed, so a missing layerID stays null instead of reading as 0.
	@XmlAttribute(name = "layerID")
	protected Integer layerID;
	@XmlElement(name = "style_refs", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Style_Refs style_refs;

	public Type_Service_Info_Remote getService_Info_Remote() {
		return service_info_remote;
	}

	public void setService_Info_Remote(final Type_Service_Info_Remote value) {
		this.service_info_remote = value;
	}

	public Integer getLayerID() {
		return layerID;
	}

	public void setLayerID(final Integer value) {
		this.layerID = value;
	}

	public Type_Style_Refs getStyle_Refs() {
		return style_refs;
	}

	public void setStyle_Refs(final Type_Style_Refs value) {
		this.style_refs = value;
	}
}
