package net.opengis.ogc_wfs;

import com.tormerel.functions.geoserver.wfs.result.Result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * A constant value of a filter expression, written as the text of the Literal element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LiteralType", propOrder = { "value" })
public class LiteralType extends Result {

	// This is the element's whole text. A class with @XmlValue cannot also map child elements, so
	// the literal stays plain text.
	@XmlValue
	protected String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
