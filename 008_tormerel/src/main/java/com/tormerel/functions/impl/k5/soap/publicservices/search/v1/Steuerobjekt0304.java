package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Das Modell Steuerobjekt umfasst die Daten zu Grundstücke und Objekte.
 * 
 * <p>
 * Java class for Steuerobjekt_03_04 complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="Steuerobjekt_03_04"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Abgaben" type="{http://www.k-5.at/publicservices/search}ArrayOfAbgabe_03_01" minOccurs="0"/&gt;
 *         &lt;element name="NamensErgaenzung" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="ObjektAdresse" type="{http://www.k-5.at/publicservices/search}Adresse_02_02" minOccurs="0"/&gt;
 *         &lt;element name="ObjektBezeichnung" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="ObjektNummer" type="{http://www.w3.org/2001/XMLSchema}short" minOccurs="0"/&gt;
 *         &lt;element name="VererbterStatus" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="Zustellbevollmaechtigter" type="{http://www.k-5.at/publicservices/search}Person_03_04" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Steuerobjekt_03_04", propOrder = { "abgaben", "namensErgaenzung", "objektAdresse", "objektBezeichnung",
		"objektNummer", "vererbterStatus", "zustellbevollmaechtigter" })
public class Steuerobjekt0304 {

	// Abgaben is held as a JAXBElement rather than a plain value, so a null field means the
	// element is absent, while an element whose value is nil stays distinguishable from absence.
	@XmlElementRef(name = "Abgaben", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<ArrayOfAbgabe0301> abgaben;
	// NamensErgaenzung uses a JAXBElement so that an absent element and an element carrying
	// xsi:nil can be told apart; a plain String could not keep that difference.
	@XmlElementRef(name = "NamensErgaenzung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> namensErgaenzung;
	// The address type here is Adresse0202, not the Adresse of Steuerobjekt1, so address objects
	// cannot be passed between the two models unchanged.
	@XmlElementRef(name = "ObjektAdresse", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<Adresse0202> objektAdresse;
	@XmlElementRef(name = "ObjektBezeichnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> objektBezeichnung;
	// ObjektNummer and VererbterStatus are plain wrappers without a JAXBElement, so null covers
	// both absent and nil; the xs:short range limits the number to -32768 through 32767.
	@XmlElement(name = "ObjektNummer")
	protected Short objektNummer;
	@XmlElement(name = "VererbterStatus")
	protected Boolean vererbterStatus;
	// The delivery agent is typed as Person0304 and must match this version of the model.
	@XmlElementRef(name = "Zustellbevollmaechtigter", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<Person0304> zustellbevollmaechtigter;

	/**
	 * Gets the value of the abgaben property.
	 * 
	 * @return possible object is {@link JAXBElement }{@code <}
	 *         {@link ArrayOfAbgabe0301 }{@code >}
	 * 
	 */
	public JAXBElement<ArrayOfAbgabe0301> getAbgaben() {
		// The getter returns null when the Abgaben element was absent from the message.
		return abgaben;
	}

	/**
	 * Sets the value of the abgaben property.
	 * 
	 * @param value allowed object is {@link JAXBElement }{@code <}
	 *              {@link ArrayOfAbgabe0301 }{@code >}
	 * 
	 */
	public void setAbgaben(JAXBElement<ArrayOfAbgabe0301> value) {
		// Passing null drops the Abgaben element when marshalling; a JAXBElement marked nil writes
		// it back as nil.
		this.abgaben = value;
	}

	/**
	 * Gets the value of the namensErgaenzung property.
	 * 
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }
	 * {@code >}
	 * 
	 */
	public JAXBElement<String> getNamensErgaenzung() {
		return namensErgaenzung;
	}

	/**
	 * Sets the value of the namensErgaenzung property.
	 * 
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link String }
	 * {@code >}
	 * 
	 */
	public void setNamensErgaenzung(JAXBElement<String> value) {
		this.namensErgaenzung = value;
	}

	/**
	 * Gets the value of the objektAdresse property.
	 * 
	 * @return possible object is {@link JAXBElement }{@code <}
	 *         {@link Adresse0202 }{@code >}
	 * 
	 */
	public JAXBElement<Adresse0202> getObjektAdresse() {
		return objektAdresse;
	}

	/**
	 * Sets the value of the objektAdresse property.
	 * 
	 * @param value allowed object is {@link JAXBElement }{@code <}
	 *              {@link Adresse0202 }{@code >}
	 * 
	 */
	public void setObjektAdresse(JAXBElement<Adresse0202> value) {
		this.objektAdresse = value;
	}

	/**
	 * Gets the value of the objektBezeichnung property.
	 * 
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }
	 * {@code >}
	 * 
	 */
	public JAXBElement<String> getObjektBezeichnung() {
		return objektBezeichnung;
	}

	/**
	 * Sets the value of the objektBezeichnung property.
	 * 
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link String }
	 * {@code >}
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
		return objektNummer;
	}

	/**
	 * Sets the value of the objektNummer property.
	 * 
	 * @param value allowed object is {@link Short }
	 * 
	 */
	public void setObjektNummer(Short value) {
		this.objektNummer = value;
	}

	/**
	 * Gets the value of the vererbterStatus property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isVererbterStatus() {
		// The getter is named with "is" but returns a Boolean wrapper, so callers must check for
		// null before unboxing.
		return vererbterStatus;
	}

	/**
	 * Sets the value of the vererbterStatus property.
	 * 
	 * @param value allowed object is {@link Boolean }
	 * 
	 */
	public void setVererbterStatus(Boolean value) {
		// Null leaves VererbterStatus out of the output entirely.
		this.vererbterStatus = value;
	}

	/**
	 * Gets the value of the zustellbevollmaechtigter property.
	 * 
	 * @return possible object is {@link JAXBElement }{@code <}
	 *         {@link Person0304 }{@code >}
	 * 
	 */
	public JAXBElement<Person0304> getZustellbevollmaechtigter() {
		return zustellbevollmaechtigter;
	}

	/**
	 * Sets the value of the zustellbevollmaechtigter property.
	 * 
	 * @param value allowed object is {@link JAXBElement }{@code <}
	 *              {@link Person0304 }{@code >}
	 * 
	 */
	public void setZustellbevollmaechtigter(JAXBElement<Person0304> value) {
		this.zustellbevollmaechtigter = value;
	}

}
