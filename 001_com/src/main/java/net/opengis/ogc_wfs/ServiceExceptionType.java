package net.opengis.ogc_wfs;

import com.tormerel.functions.geoserver.wfs.result.Result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * One ServiceException of a report: the message text, with the optional code and locator
 * attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceExceptionType", propOrder = { "value" })
public class ServiceExceptionType extends Result {

	// The exception message is the element text. Code and locator are attributes and read as null
	// when the report leaves them out.
	@XmlValue
	protected String value;

	// No fixed set of codes is checked here.
	@XmlAttribute(name = "code")
	protected String code;

	@XmlAttribute(name = "locator")
	protected String locator;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String value) {
		this.code = value;
	}

	public String getLocator() {
		return locator;
	}

	public void setLocator(String value) {
		this.locator = value;
	}

}
