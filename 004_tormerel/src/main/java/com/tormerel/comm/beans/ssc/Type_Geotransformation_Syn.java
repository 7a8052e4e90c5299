package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Has two elements but no propOrder, so their order in the output is left to the JAXB
 * implementation. Consumers cannot rely on from_sr coming before to_sr.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_geotransformation_syn", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Geotransformation_Syn extends AJAXBBean {

	/**
	 * wkid and wkt are separate optional attributes. Each is null when absent, and nothing here
	 * requires either one.
	 */
	@XmlAttribute(name = "name")
	protected String name;
	@XmlAttribute(name = "wkid")
	protected Integer wkid;
	@XmlAttribute(name = "wkt")
	protected String wkt;
	@XmlAttribute(name = "syn_id")
	protected String syn_id;
	/**
	 * from_sr and to_sr share the type Type_Spatial_Reference_Syn; either may be null.
	 */
	@XmlElement(name = "from_sr", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Spatial_Reference_Syn from_sr;
	@XmlElement(name = "to_sr", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Spatial_Reference_Syn to_sr;

	public String getName() {
		return name;
	}

	public void setName(final String value) {
		this.name = value;
	}

	public Integer getWkid() {
		return wkid;
	}

	public void setWkid(final Integer value) {
		this.wkid = value;
	}

	public String getWkt() {
		return wkt;
	}

	public void setWkt(final String value) {
		this.wkt = value;
	}

	public String getSyn_Id() {
		return syn_id;
	}

	public void setSyn_Id(final String value) {
		this.syn_id = value;
	}

	public Type_Spatial_Reference_Syn getFrom_Sr() {
		return from_sr;
	}

	public void setFrom_Sr(final Type_Spatial_Reference_Syn value) {
		this.from_sr = value;
	}

	public Type_Spatial_Reference_Syn getTo_Sr() {
		return to_sr;
	}

	public void setTo_Sr(final Type_Spatial_Reference_Syn value) {
		this.to_sr = value;
	}
}
