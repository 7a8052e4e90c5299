/*
 * Wraps one required Literal element of type LiteralType; Is_Between_Op uses it for both its lower
 * and upper bounds.
 */
package net.opengis.ogc_wfs;

import com.tormerel.functions.geoserver.wfs.result.Result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "boundary", propOrder = { "literal" })
public class Boundary extends Result {

	// Although marked required, the field stays null until it is set or read from XML.
	@XmlElement(name = "Literal", required = true)
	protected LiteralType literal;

	public LiteralType getLiteral() {
		return literal;
	}

	public void setLiteral(LiteralType value) {
		this.literal = value;
	}

}
