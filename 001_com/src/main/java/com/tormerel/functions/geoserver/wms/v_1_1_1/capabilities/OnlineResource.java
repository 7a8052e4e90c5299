package com.tormerel.functions.geoserver.wms.v_1_1_1.capabilities;

import com.tormerel.functions.geoserver.wms.config.ConfigNode;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A link given by its xlink:href attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {  })
@XmlRootElement(name = "OnlineResource")
public class OnlineResource extends ConfigNode {

	// Both attributes live in the XLink namespace; an unqualified href attribute in the document
	// is not bound here and leaves the field null.
	@XmlAttribute(name = "href", namespace = "http://www.w3.org/1999/xlink")
	protected String href;
	@XmlAttribute(name = "type", namespace = "http://www.w3.org/1999/xlink")
	protected String type;

	public String getHref() {
		return href;
	}

	public void setHref(final String value) {
		this.href = value;
	}

	public String getType() {
		return type;
	}

	public void setType(final String value) {
		this.type = value;
	}
}
