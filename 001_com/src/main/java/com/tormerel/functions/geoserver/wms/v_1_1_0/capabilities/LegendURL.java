package com.tormerel.functions.geoserver.wms.v_1_1_0.capabilities;

import com.tormerel.functions.geoserver.wms.config.ConfigNode;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The legend image of a style.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "format", "onlineResource" })
@XmlRootElement(name = "LegendURL")
public class LegendURL extends ConfigNode {

	// Width and height are boxed BigIntegers, so null means the attribute was absent and the value
	// has no int limit.
	@XmlAttribute(name = "width")
	protected BigInteger width;
	@XmlAttribute(name = "height")
	protected BigInteger height;
	// propOrder writes Format before OnlineResource. The format string names the image type of the
	// legend.
	@XmlElement(name = "Format")
	protected String format;
	@XmlElement(name = "OnlineResource")
	protected OnlineResource onlineResource;

	public BigInteger getWidth() {
		return width;
	}

	public void setWidth(final BigInteger value) {
		this.width = value;
	}

	public BigInteger getHeight() {
		return height;
	}

	public void setHeight(final BigInteger value) {
		this.height = value;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(final String value) {
		this.format = value;
	}

	public OnlineResource getOnlineResource() {
		return onlineResource;
	}

	public void setOnlineResource(final OnlineResource value) {
		this.onlineResource = value;
	}
}
