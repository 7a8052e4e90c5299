package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * No propOrder although init_error and map_sr are elements, so their relative order in the output
 * is left to the JAXB implementation. Every property is optional and null when absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_map_wrapper_info", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Map_Wrapper_Info extends AJAXBBean {

	@XmlAttribute(name = "name")
	protected String name;
	@XmlAttribute(name = "type")
	protected Enum_Status_Info_Type type;
	/**
	 * Uses the esri Type_Error, while map_sr below uses this package's Type_Spatial_Reference_Syn.
	 */
	@XmlElement(name = "init_error", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Error init_error;
	/**
	 * Integer, so a missing access_count reads as null, not 0, and unboxing it throws
	 * NullPointerException.
	 */
	@XmlAttribute(name = "access_count")
	protected Integer access_count;
	@XmlAttribute(name = "map_document")
	protected String map_document;
	@XmlAttribute(name = "map_name")
	protected String map_name;
	/**
	 * Kept as a string; nothing here parses it.
	 */
	@XmlAttribute(name = "last_modified")
	protected String last_modified;
	@XmlAttribute(name = "layer_count")
	protected Integer layer_count;
	/**
	 * Null when the attribute is absent.
	 */
	@XmlAttribute(name = "reference_scale")
	protected Double reference_scale;
	@XmlAttribute(name = "more_information")
	protected String more_information;
	@XmlElement(name = "map_sr", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Spatial_Reference_Syn map_sr;

	public String getName() {
		return name;
	}

	public void setName(final String value) {
		this.name = value;
	}

	public Enum_Status_Info_Type getType() {
		return type;
	}

	public void setType(final Enum_Status_Info_Type value) {
		this.type = value;
	}

	public Type_Error getInit_Error() {
		return init_error;
	}

	public void setInit_Error(final Type_Error value) {
		this.init_error = value;
	}

	public Integer getAccess_Count() {
		return access_count;
	}

	public void setAccess_Count(final Integer value) {
		this.access_count = value;
	}

	public String getMap_Document() {
		return map_document;
	}

	public void setMap_Document(final String value) {
		this.map_document = value;
	}

	public String getMap_Name() {
		return map_name;
	}

	public void setMap_Name(final String value) {
		this.map_name = value;
	}

	public String getLast_Modified() {
		return last_modified;
	}

	public void setLast_Modified(final String value) {
		this.last_modified = value;
	}

	public Integer getLayer_Count() {
		return layer_count;
	}

	public void setLayer_Count(final Integer value) {
		this.layer_count = value;
	}

	public Double getReference_Scale() {
		return reference_scale;
	}

	public void setReference_Scale(final Double value) {
		this.reference_scale = value;
	}

	public String getMore_Information() {
		return more_information;
	}

	public void setMore_Information(final String value) {
		this.more_information = value;
	}

	public Type_Spatial_Reference_Syn getMap_Sr() {
		return map_sr;
	}

	public void setMap_Sr(final Type_Spatial_Reference_Syn value) {
		this.map_sr = value;
	}
}
