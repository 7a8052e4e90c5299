package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Bound by field, so JAXB reads and writes the fields directly and never calls these accessors.
 * Renaming a getter such as getSyn_Id leaves the XML unchanged.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_spatial_reference_syn", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Spatial_Reference_Syn extends AJAXBBean {

	@XmlAttribute(name = "syn_id")
	protected String syn_id;
	@XmlAttribute(name = "wkid")
	protected Integer wkid;
	@XmlAttribute(name = "type")
	protected Enum_Sr_Type type;
	@XmlAttribute(name = "wkt")
	protected String wkt;
	@XmlAttribute(name = "name")
	protected String name;
	@XmlAttribute(name = "lengthUnitFactoryCode")
	protected String lengthUnitFactoryCode;
	/**
	 * Child element of this same type, so each level may carry its own geo_sr. Code walking the
	 * chain must stop at a null.
	 */
	@XmlElement(name = "geo_sr", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Spatial_Reference_Syn geo_sr;

	public String getSyn_Id() {
		return syn_id;
	}

	public void setSyn_Id(final String value) {
		this.syn_id = value;
	}

	public Integer getWkid() {
		return wkid;
	}

	public void setWkid(final Integer value) {
		this.wkid = value;
	}

	public Enum_Sr_Type getType() {
		return type;
	}

	public void setType(final Enum_Sr_Type value) {
		this.type = value;
	}

	public String getWkt() {
		return wkt;
	}

	public void setWkt(final String value) {
		this.wkt = value;
	}

	public String getName() {
		return name;
	}

	public void setName(final String value) {
		this.name = value;
	}

	public String getLengthUnitFactoryCode() {
		return lengthUnitFactoryCode;
	}

	public void setLengthUnitFactoryCode(final String value) {
		this.lengthUnitFactoryCode = value;
	}

	public Type_Spatial_Reference_Syn getGeo_Sr() {
		return geo_sr;
	}

	public void setGeo_Sr(final Type_Spatial_Reference_Syn value) {
		this.geo_sr = value;
	}
}
