package com.tormerel.functions.geoserver.wms.v_1_1_1.capabilities;

import com.tormerel.functions.geoserver.wms.config.ConfigNode;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * The SRS element: one or more spatial reference codes, separated by blanks.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {  })
@XmlRootElement(name = "SRS")
public class SRS extends ConfigNode {

	// The whole blank-separated list arrives as one string; split on whitespace before testing for
	// a single code such as EPSG:4326.
	@XmlValue
	protected String value;

	public String getValue() {
		return value;
	}

	public void setValue(final String value) {
		this.value = value;
	}
}
