package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Das Modell Steuerobjekt umfasst die Daten zu Grundstücke und Objekte. <p>
 * Es entspricht im Unterschied zum Modell "Steuerobjekt" hier ohne die Felder Abgaben und VererbterStatus 
 * 
 * <p>
 * Java class for SteuerobjektBase_01_09 complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="SteuerobjektBase_01_09"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="NamensErgaenzung" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="ObjektAdresse" type="{http://www.k-5.at/publicservices/search}Adresse_01_09" minOccurs="0"/&gt;
 *         &lt;element name="ObjektBezeichnung" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="ObjektNummer" type="{http://www.w3.org/2001/XMLSchema}short" minOccurs="0"/&gt;
 *         &lt;element name="Zustellbevollmaechtigter" type="{http://www.k-5.at/publicservices/search}Person_01_09" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SteuerobjektBase_01_09", propOrder = { "namensErgaenzung", "objektAdresse", "objektBezeichnung",
		"objektNummer", "zustellbevollmaechtigter" })
@XmlSeeAlso({ Steuerobjekt0109.class, Steuerobjekt0112.class })
public class SteuerobjektBase0109 {

	// This base omits Abgaben and VererbterStatus; @XmlSeeAlso registers Steuerobjekt0109 and
	// Steuerobjekt0112, so either can be bound wherever this base type appears.
	@XmlElementRef(name = "NamensErgaenzung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> namensErgaenzung;
	// The address is Adresse0109, which belongs to the 01_09 generation of types.
	@XmlElementRef(name = "ObjektAdresse", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<Adresse0109> objektAdresse;
	@XmlElementRef(name = "ObjektBezeichnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> objektBezeichnung;
	// A Short wrapper, so null stands for both a missing and a nil ObjektNummer.
	@XmlElement(name = "ObjektNummer")
	protected Short objektNummer;
	// Person0109 is the same type that SteuerobjektResult0109 and SteuerobjektResult0112 use for
	// Kunde.
	@XmlElementRef(name = "Zustellbevollmaechtigter", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<Person0109> zustellbevollmaechtigter;

	/**
	 * Gets the value of the namensErgaenzung property.
	 * 
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }
	 *         {@code >}
	 * 
	 */
	public JAXBElement<String> getNamensErgaenzung() {
		return namensErgaenzung;
	}

	/**
	 * Sets the value of the namensErgaenzung property.
	 * 
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link String }
	 *        {@code >}
	 * 
	 */
	public void setNamensErgaenzung(JAXBElement<String> value) {
		this.namensErgaenzung = value;
	}

	/**
	 * Gets the value of the objektAdresse property.
	 * 
	 * @return possible object is {@link JAXBElement }{@code <}
	 *         {@link Adresse0109 }{@code >}
	 * 
	 */
	public JAXBElement<Adresse0109> getObjektAdresse() {
		// Returns null when the ObjektAdresse element was absent.
		return objektAdresse;
	}

	/**
	 * Sets the value of the objektAdresse property.
	 * 
	 * @param value allowed object is {@link JAXBElement }{@code <}
	 *        {@link Adresse0109 }{@code >}
	 * 
	 */
	public void setObjektAdresse(JAXBElement<Adresse0109> value) {
		this.objektAdresse = value;
	}

	/**
	 * Gets the value of the objektBezeichnung property.
	 * 
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }
	 *         {@code >}
	 * 
	 */
	public JAXBElement<String> getObjektBezeichnung() {
		return objektBezeichnung;
	}

	/**
	 * Sets the value of the objektBezeichnung property.
	 * 
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link String }
	 *        {@code >}
	 * 
	 */
	public void setObjektBezeichnung(JAXBElement<String> value) {
		this.objektBezeichnung = value;
	}

	/**
	 * Gets the value of the objektNummer property.
	 * 
	 * @return possible object is {@link Short }
	 * 
	 */
	public Short getObjektNummer() {
		// Callers must handle null before unboxing the value to a short.
		return objektNummer;
	}

	/**
	 * Sets the value of the objektNummer property.
	 * 
	 * @param value allowed object is {@link Short }
	 * 
	 */
	public void setObjektNummer(Short value) {
		// Setting null omits the element when marshalling.
		this.objektNummer = value;
	}

	/**
	 * Gets the value of the zustellbevollmaechtigter property.
	 * 
	 * @return possible object is {@link JAXBElement }{@code <}
	 *         {@link Person0109 }{@code >}
	 * 
	 */
	public JAXBElement<Person0109> getZustellbevollmaechtigter() {
		// Returns null when no delivery agent element was present.
		return zustellbevollmaechtigter;
	}

	/**
	 * Sets the value of the zustellbevollmaechtigter property.
	 * 
	 * @param value allowed object is {@link JAXBElement }{@code <}
	 *        {@link Person0109 }{@code >}
	 * 
	 */
	public void setZustellbevollmaechtigter(JAXBElement<Person0109> value) {
		this.zustellbevollmaechtigter = value;
	}

}
