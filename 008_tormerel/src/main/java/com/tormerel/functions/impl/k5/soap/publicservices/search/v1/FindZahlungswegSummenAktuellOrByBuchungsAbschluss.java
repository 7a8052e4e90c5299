package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für anonymous complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten fest, der in dieser Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.k-5.at/publicservices/search}kriterien" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"kriterien"
})
@XmlRootElement(name = "FindZahlungswegSummenAktuellOrByBuchungsAbschluss")
public class FindZahlungswegSummenAktuellOrByBuchungsAbschluss {

	// The JAXBElement wrapper keeps an omitted element apart from an explicit nil one. Building
	// one needs the QName in the search namespace under the local name "kriterien", or
	// unmarshalling will not map it back to this field.
	@XmlElementRef(name = "kriterien", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<FindZWSummenAktuellOrByBuAbschlussReq> kriterien;

	/**
	 * Ruft den Wert der kriterien-Eigenschaft ab.
	 *
	 * @return possible object is
	 * {@link JAXBElement }{@code <}{@link FindZWSummenAktuellOrByBuAbschlussReq }{@code >}
	 */
	public JAXBElement<FindZWSummenAktuellOrByBuAbschlussReq> getKriterien() {
		// May return null when the request carried no kriterien element. minOccurs is 0, so
		// handlers must not assume the wrapper exists.
		return kriterien;
	}

	/**
	 * Legt den Wert der kriterien-Eigenschaft fest.
	 *
	 * @param value allowed object is
	 *              {@link JAXBElement }{@code <}{@link FindZWSummenAktuellOrByBuAbschlussReq }{@code >}
	 */
	public void setKriterien(JAXBElement<FindZWSummenAktuellOrByBuAbschlussReq> value) {
		kriterien = value;
	}

}
