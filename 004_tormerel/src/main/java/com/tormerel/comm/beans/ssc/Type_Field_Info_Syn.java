package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * No propOrder, since every property is an attribute and attribute order carries no meaning in
 * XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_field_info_syn", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Field_Info_Syn extends AJAXBBean {

	@XmlAttribute(name = "format")
	protected String format;
	@XmlAttribute(name = "name")
	protected String name;
	/**
	 * Integer rather than int, so precision and scale read as null when absent instead of 0.
	 */
	@XmlAttribute(name = "precision")
	protected Integer precision;
	@XmlAttribute(name = "scale")
	protected Integer scale;

	public String getFormat() {
		return format;
	}

	public void setFormat(final String value) {
		this.format = value;
	}

	public String getName() {
		return name;
	}

	public void setName(final String value) {
		this.name = value;
	}

	public Integer getPrecision() {
		return precision;
	}

	public void setPrecision(final Integer value) {
		this.precision = value;
	}

	public Integer getScale() {
		return scale;
	}

	public void setScale(final Integer value) {
		this.scale = value;
	}
}
