package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Bound by field access, so JAXB reads and writes the fields directly and the accessors below play
 * no part in marshalling. The propOrder fixes the element sequence after the inherited elements of
 * FindByKriterienRespBase; renaming a field without updating the list breaks the JAXB context.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindZWSummenByBuAbschlussKritResp", propOrder = {
		"buchungsAbschlussNummer",
		"datum",
		"jahr",
		"journalNummerBis",
		"journalNummerVon",
		"zahlungswegSummen"
})
public class FindZWSummenByBuAbschlussKritResp
		extends FindByKriterienRespBase {

	// Plain XmlElement rather than a JAXBElement wrapper, so an absent element and a nil element
	// both arrive as null and cannot be told apart.
	@XmlElement(name = "BuchungsAbschlussNummer")
	protected Integer buchungsAbschlussNummer;
	// The dateTime schema type makes the calendar be written with its time part. A value with
	// unset fields is written without them.
	@XmlElement(name = "Datum")
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar datum;
	@XmlElement(name = "Jahr")
	protected Integer jahr;
	@XmlElement(name = "JournalNummerBis")
	protected Integer journalNummerBis;
	@XmlElement(name = "JournalNummerVon")
	protected Integer journalNummerVon;
	// Unlike the other fields, this one is wrapped in a JAXBElement. A null field omits the
	// element, while a JAXBElement whose value is nil sends an explicit nil. Callers must check
	// both the wrapper and getValue() for null.
	@XmlElementRef(name = "ZahlungswegSummen", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<ArrayOfZahlungswegSumme> zahlungswegSummen;

	/**
	 * Ruft den Wert der buchungsAbschlussNummer-Eigenschaft ab.
	 *
	 * @return possible object is
	 * {@link Integer }
	 */
	public Integer getBuchungsAbschlussNummer() {
		// Returns the field itself with no copy, so callers share the instance.
		return buchungsAbschlussNummer;
	}

	/**
	 * Legt den Wert der buchungsAbschlussNummer-Eigenschaft fest.
	 *
	 * @param value allowed object is
	 *              {@link Integer }
	 */
	public void setBuchungsAbschlussNummer(Integer value) {
		buchungsAbschlussNummer = value;
	}

	/**
	 * Ruft den Wert der datum-Eigenschaft ab.
	 *
	 * @return possible object is
	 * {@link XMLGregorianCalendar }
	 */
	public XMLGregorianCalendar getDatum() {
		return datum;
	}

	/**
	 * Legt den Wert der datum-Eigenschaft fest.
	 *
	 * @param value allowed object is
	 *              {@link XMLGregorianCalendar }
	 */
	public void setDatum(XMLGregorianCalendar value) {
		datum = value;
	}

	/**
	 * Ruft den Wert der jahr-Eigenschaft ab.
	 *
	 * @return possible object is
	 * {@link Integer }
	 */
	public Integer getJahr() {
		return jahr;
	}

	/**
	 * Legt den Wert der jahr-Eigenschaft fest.
	 *
	 * @param value allowed object is
	 *              {@link Integer }
	 */
	public void setJahr(Integer value) {
		jahr = value;
	}

	/**
	 * Ruft den Wert der journalNummerBis-Eigenschaft ab.
	 *
	 * @return possible object is
	 * {@link Integer }
	 */
	public Integer getJournalNummerBis() {
		return journalNummerBis;
	}

	/**
	 * Legt den Wert der journalNummerBis-Eigenschaft fest.
	 *
	 * @param value allowed object is
	 *              {@link Integer }
	 */
	public void setJournalNummerBis(Integer value) {
		journalNummerBis = value;
	}

	/**
	 * Ruft den Wert der journalNummerVon-Eigenschaft ab.
	 *
	 * @return possible object is
	 * {@link Integer }
	 */
	public Integer getJournalNummerVon() {
		return journalNummerVon;
	}

	/**
	 * Legt den Wert der journalNummerVon-Eigenschaft fest.
	 *
	 * @param value allowed object is
	 *              {@link Integer }
	 */
	public void setJournalNummerVon(Integer value) {
		journalNummerVon = value;
	}

	/**
	 * Ruft den Wert der zahlungswegSummen-Eigenschaft ab.
	 *
	 * @return possible object is
	 * {@link JAXBElement }{@code <}{@link ArrayOfZahlungswegSumme }{@code >}
	 */
	public JAXBElement<ArrayOfZahlungswegSumme> getZahlungswegSummen() {
		return zahlungswegSummen;
	}

	/**
	 * Legt den Wert der zahlungswegSummen-Eigenschaft fest.
	 *
	 * @param value allowed object is
	 *              {@link JAXBElement }{@code <}{@link ArrayOfZahlungswegSumme }{@code >}
	 */
	public void setZahlungswegSummen(JAXBElement<ArrayOfZahlungswegSumme> value) {
		zahlungswegSummen = value;
	}

}
