package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_geotransformation_syn", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Geotransformation_Syn extends AJAXBBean {

	@XmlAttribute(name = "name")
	protected String name;
	@XmlAttribute(name = "wkid")
	protected Integer wkid;
	@XmlAttribute(name = "wkt")
	protected String wkt;
	@XmlAttribute(name = "syn_id")
	protected String syn_id;
	@XmlAttribute(name = "from_sr")
	protected String from_sr;
	@XmlAttribute(name = "to_sr")
	protected String to_sr;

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

	public String getFrom_Sr() {
		return from_sr;
	}

	public void setFrom_Sr(final String value) {
		this.from_sr = value;
	}

	public String getTo_Sr() {
		return to_sr;
	}

	public void setTo_Sr(final String value) {
		this.to_sr = value;
	}
}
