package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Wraps the VerrechnungsstellenStatusResult element of the reply.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "verrechnungsstellenStatusResult" })
@XmlRootElement(name = "VerrechnungsstellenStatusResponse")
public class VerrechnungsstellenStatusResponse {

	// required is not enforced when unmarshalling by default, so check for null before reading the
	// nested status.
	@XmlElement(name = "VerrechnungsstellenStatusResult", required = true)
	protected VerrechnungsstellenStatusRes verrechnungsstellenStatusResult;

	/**
	 * Gets the value of the verrechnungsstellenStatusResult property.
	 * 
	 * @return possible object is {@link VerrechnungsstellenStatusRes }
	 * 
	 */
	public VerrechnungsstellenStatusRes getVerrechnungsstellenStatusResult() {
		return verrechnungsstellenStatusResult;
	}

	/**
	 * Sets the value of the verrechnungsstellenStatusResult property.
	 * 
	 * @param value allowed object is {@link VerrechnungsstellenStatusRes }
	 * 
	 */
	public void setVerrechnungsstellenStatusResult(VerrechnungsstellenStatusRes value) {
		this.verrechnungsstellenStatusResult = value;
	}

}
