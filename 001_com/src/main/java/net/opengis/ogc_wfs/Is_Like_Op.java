package net.opengis.ogc_wfs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Pattern test; the three attributes name the characters that the pattern literal uses as
 * wildcard, single character and escape.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "is_like_op")
public class Is_Like_Op extends Scalar_Binary_Op {

	/**
	 * Required by the schema only; without validation on unmarshal a missing attribute reads as
	 * null. Each is a String, so nothing here limits it to one character.
	 */
	@XmlAttribute(name = "wildCard", required = true)
	protected String wildCard;

	@XmlAttribute(name = "singleChar", required = true)
	protected String singleChar;

	@XmlAttribute(name = "escapeChar", required = true)
	protected String escapeChar;

	public String getWildCard() {
		return wildCard;
	}

	public void setWildCard(String value) {
		this.wildCard = value;
	}

	public String getSingleChar() {
		return singleChar;
	}

	public void setSingleChar(String value) {
		this.singleChar = value;
	}

	public String getEscapeChar() {
		return escapeChar;
	}

	public void setEscapeChar(String value) {
		this.escapeChar = value;
	}

}
