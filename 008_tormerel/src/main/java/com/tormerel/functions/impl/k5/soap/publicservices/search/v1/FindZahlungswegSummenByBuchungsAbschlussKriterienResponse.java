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
 *         &lt;element ref="{http://www.k-5.at/publicservices/search}FindZahlungswegSummenByBuchungsAbschlussKriterienResult" minOccurs="0"/&gt;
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
		"findZahlungswegSummenByBuchungsAbschlussKriterienResult"
})
@XmlRootElement(name = "FindZahlungswegSummenByBuchungsAbschlussKriterienResponse")
public class FindZahlungswegSummenByBuchungsAbschlussKriterienResponse {

	// This element name differs from the AktuellOrByBuchungsAbschluss result element. The payload
	// type FindZWSummenByBuAbschlussKritResp is the same, so code that reads either response can
	// share one unwrapping path.
	@XmlElementRef(name = "FindZahlungswegSummenByBuchungsAbschlussKriterienResult", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<FindZWSummenByBuAbschlussKritResp> findZahlungswegSummenByBuchungsAbschlussKriterienResult;

	/**
	 * Ruft den Wert der findZahlungswegSummenByBuchungsAbschlussKriterienResult-Eigenschaft ab.
	 *
	 * @return possible object is
	 * {@link JAXBElement }{@code <}{@link FindZWSummenByBuAbschlussKritResp }{@code >}
	 */
	public JAXBElement<FindZWSummenByBuAbschlussKritResp> getFindZahlungswegSummenByBuchungsAbschlussKriterienResult() {
		// Null if no result element was sent. A present wrapper may still carry a nil value.
		return findZahlungswegSummenByBuchungsAbschlussKriterienResult;
	}

	/**
	 * Legt den Wert der findZahlungswegSummenByBuchungsAbschlussKriterienResult-Eigenschaft fest.
	 *
	 * @param value allowed object is
	 *              {@link JAXBElement }{@code <}{@link FindZWSummenByBuAbschlussKritResp }{@code >}
	 */
	public void setFindZahlungswegSummenByBuchungsAbschlussKriterienResult(JAXBElement<FindZWSummenByBuAbschlussKritResp> value) {
		findZahlungswegSummenByBuchungsAbschlussKriterienResult = value;
	}

}
