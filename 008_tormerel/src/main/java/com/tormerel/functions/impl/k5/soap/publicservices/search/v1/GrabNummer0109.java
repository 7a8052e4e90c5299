package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für GrabNummer_01_09 complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten fest, der in dieser Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="GrabNummer_01_09"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://www.k-5.at/publicservices/search}GrabNummer"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="FriedhofID" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GrabNummer_01_09", propOrder = {
		"friedhofID"
})
public class GrabNummer0109
		extends GrabNummer {

	// Unwrapped Integer, unlike the inherited elements, so absent and nil both read as null. Under
	// schema extension rules it is marshalled after the six inherited elements.
	@XmlElement(name = "FriedhofID")
	protected Integer friedhofID;

	/**
	 * Ruft den Wert der friedhofID-Eigenschaft ab.
	 *
	 * @return possible object is
	 * {@link Integer }
	 */
	public Integer getFriedhofID() {
		// Null when the service omitted FriedhofID. No default value is supplied.
		return friedhofID;
	}

	/**
	 * Legt den Wert der friedhofID-Eigenschaft fest.
	 *
	 * @param value allowed object is
	 *              {@link Integer }
	 */
	public void setFriedhofID(Integer value) {
		friedhofID = value;
	}

}
