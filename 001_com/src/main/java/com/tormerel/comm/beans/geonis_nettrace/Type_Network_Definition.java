package com.tormerel.comm.beans.geonis_nettrace;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * All fields are attributes, so the type needs no propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_network_definition", namespace = "http://www.tormerel.com/schemas/geonis_nettrace")
public class Type_Network_Definition extends AJAXBBean {

	/**
	 * The attribute is spelled maxelements, all lower case, while the query request uses
	 * maxElements. XML names are case-sensitive, so neither spelling may be changed to match the
	 * other.
	 */
	@XmlAttribute(name = "maxelements")
	protected Integer maxelements;
	@XmlAttribute(name = "language")
	protected String language;
	@XmlAttribute(name = "networkid")
	protected String networkid;
	@XmlAttribute(name = "title")
	protected String title;

	public Integer getMaxelements() {
		return maxelements;
	}

	public void setMaxelements(final Integer value) {
		this.maxelements = value;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(final String value) {
		this.language = value;
	}

	public String getNetworkid() {
		return networkid;
	}

	public void setNetworkid(final String value) {
		this.networkid = value;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(final String value) {
		this.title = value;
	}
}
