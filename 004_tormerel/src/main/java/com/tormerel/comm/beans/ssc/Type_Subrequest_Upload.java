package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder puts map_fragment_upload before style_refs. x_field and y_field are attributes, so
 * they are not listed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_upload", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"map_fragment_upload", "style_refs"})
public class Type_Subrequest_Upload extends Type_Subrequest_Ssc {

	@XmlElement(name = "map_fragment_upload", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Map_Fragment_Upload map_fragment_upload;
	// x_field and y_field are each optional and may be null independently; nothing here requires
	// both or neither.
	@XmlAttribute(name = "x_field")
	protected String x_field;
	@XmlAttribute(name = "y_field")
	protected String y_field;
	@XmlElement(name = "style_refs", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Style_Refs style_refs;

	public Type_Map_Fragment_Upload getMap_Fragment_Upload() {
		return map_fragment_upload;
	}

	public void setMap_Fragment_Upload(final Type_Map_Fragment_Upload value) {
		this.map_fragment_upload = value;
	}

	public String getX_Field() {
		return x_field;
	}

	public void setX_Field(final String value) {
		this.x_field = value;
	}

	public String getY_Field() {
		return y_field;
	}

	public void setY_Field(final String value) {
		this.y_field = value;
	}

	public Type_Style_Refs getStyle_Refs() {
		return style_refs;
	}

	public void setStyle_Refs(final Type_Style_Refs value) {
		this.style_refs = value;
	}
}
