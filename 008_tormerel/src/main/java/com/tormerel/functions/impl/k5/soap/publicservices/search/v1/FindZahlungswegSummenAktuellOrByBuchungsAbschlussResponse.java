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
 *         &lt;element ref="{http://www.k-5.at/publicservices/search}FindZahlungswegSummenAktuellOrByBuchungsAbschlussResult" minOccurs="0"/&gt;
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
		"findZahlungswegSummenAktuellOrByBuchungsAbschlussResult"
})
@XmlRootElement(name = "FindZahlungswegSummenAktuellOrByBuchungsAbschlussResponse")
public class FindZahlungswegSummenAktuellOrByBuchungsAbschlussResponse {

	// The result type is shared with FindZahlungswegSummenByBuchungsAbschlussKriterienResponse, so
	// both operations return the same FindZWSummenByBuAbschlussKritResp shape. Only the wrapping
	// element name differs, and that name must match this one exactly for the value to be bound
	// here.
	@XmlElementRef(name = "FindZahlungswegSummenAktuellOrByBuchungsAbschlussResult", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<FindZWSummenByBuAbschlussKritResp> findZahlungswegSummenAktuellOrByBuchungsAbschlussResult;

	/**
	 * Ruft den Wert der findZahlungswegSummenAktuellOrByBuchungsAbschlussResult-Eigenschaft ab.
	 *
	 * @return possible object is
	 * {@link JAXBElement }{@code <}{@link FindZWSummenByBuAbschlussKritResp }{@code >}
	 */
	public JAXBElement<FindZWSummenByBuAbschlussKritResp> getFindZahlungswegSummenAktuellOrByBuchungsAbschlussResult() {
		// Null means the response had no result element. A non-null wrapper can still hold a nil
		// value, so callers unwrapping with getValue() must test both levels.
		return findZahlungswegSummenAktuellOrByBuchungsAbschlussResult;
	}

	/**
	 * Legt den Wert der findZahlungswegSummenAktuellOrByBuchungsAbschlussResult-Eigenschaft fest.
	 *
	 * @param value allowed object is
	 *              {@link JAXBElement }{@code <}{@link FindZWSummenByBuAbschlussKritResp }{@code >}
	 */
	public void setFindZahlungswegSummenAktuellOrByBuchungsAbschlussResult(JAXBElement<FindZWSummenByBuAbschlussKritResp> value) {
		findZahlungswegSummenAktuellOrByBuchungsAbschlussResult = value;
	}

}
