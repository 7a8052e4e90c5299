/*
 * Pairs a function name, carried as the element's text, with its required nArgs attribute.
 */
package net.opengis.ogc_wfs;

import com.tormerel.functions.geoserver.wfs.result.Result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FunctionNameType", propOrder = { "value" })
public class FunctionNameType extends Result {

	// XmlValue makes this string the element's character content, so the type can have no child
	// elements.
	@XmlValue
	protected String value;
	// nArgs is kept as a String, so any numeric meaning is left for callers to parse.
	@XmlAttribute(name = "nArgs", required = true)
	protected String nArgs;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getNArgs() {
		return nArgs;
	}

	public void setNArgs(String value) {
		this.nArgs = value;
	}

}
