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
@XmlRootElement(name = "FindZahlungswegSummenByBuchungsAbschlussKriterien")
public class FindZahlungswegSummenByBuchungsAbschlussKriterien {

	// The criteria type differs from that of the AktuellOrByBuchungsAbschluss request, even though
	// both use the element name "kriterien" in the same namespace. The declared scope of the
	// element factory decides which type is bound. Swapping the wrapper type here would change
	// which factory method applies.
	@XmlElementRef(name = "kriterien", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<FindZWSummenByBuAbschlussKritReq> kriterien;

	/**
	 * Ruft den Wert der kriterien-Eigenschaft ab.
	 *
	 * @return possible object is
	 * {@link JAXBElement }{@code <}{@link FindZWSummenByBuAbschlussKritReq }{@code >}
	 */
	public JAXBElement<FindZWSummenByBuAbschlussKritReq> getKriterien() {
		// Null when the kriterien element was omitted, which the schema allows through minOccurs
		// 0.
		return kriterien;
	}

	/**
	 * Legt den Wert der kriterien-Eigenschaft fest.
	 *
	 * @param value allowed object is
	 *              {@link JAXBElement }{@code <}{@link FindZWSummenByBuAbschlussKritReq }{@code >}
	 */
	public void setKriterien(JAXBElement<FindZWSummenByBuAbschlussKritReq> value) {
		kriterien = value;
	}

}
