package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request body for Objekt_BEV_Mobile_Speichern; beside the sUser/sPassword pair it carries a
 * second pair of credentials under the BEV names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"sUser",
		"sPassword",
		"sbevUser",
		"sbevPassword",
		"sObjektBezeichnung",
		"lOrdnerNr",
		"lProjektion",
		"sPunkte",
		"lRadius",
		"lProdukte",
		"bBestellen",
		"bGdbNeu"
})
@XmlRootElement(name = "Objekt_BEV_Mobile_Speichern")
public class ObjektBEVMobileSpeichern {

	// The field order must stay in step with propOrder, which places the BEV credentials right
	// after sUser and sPassword.
	protected String sUser;
	protected String sPassword;
	// The field is sbevUser, but the wire element is sBEVUser; renaming either side breaks the
	// mapping with the service.
	@XmlElement(name = "sBEVUser")
	protected String sbevUser;
	// Same mapping as above: the field sbevPassword becomes the element sBEVPassword.
	@XmlElement(name = "sBEVPassword")
	protected String sbevPassword;
	protected String sObjektBezeichnung;
	protected long lOrdnerNr;
	// Unlike the POS request, this request has no lZielProjektion and no bMobile; the long fields
	// here are sent as 0 when unset.
	protected long lProjektion;
	protected String sPunkte;
	protected long lRadius;
	protected long lProdukte;
	protected boolean bBestellen;
	protected boolean bGdbNeu;

	/**
	 * Gets the value of the sUser property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getSUser() {
		return sUser;
	}

	/**
	 * Sets the value of the sUser property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setSUser(String value) {
		this.sUser = value;
	}

	/**
	 * Gets the value of the sPassword property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getSPassword() {
		return sPassword;
	}

	/**
	 * Sets the value of the sPassword property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setSPassword(String value) {
		this.sPassword = value;
	}

	/**
	 * Gets the value of the sBEVUser property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getSBEVUser() {
		// The accessor is named after the wire element sBEVUser, not the Java field sbevUser.
		return sbevUser;
	}

	/**
	 * Sets the value of the sBEVUser property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setSBEVUser(String value) {
		this.sbevUser = value;
	}

	/**
	 * Gets the value of the sBEVPassword property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getSBEVPassword() {
		return sbevPassword;
	}

	/**
	 * Sets the value of the sBEVPassword property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setSBEVPassword(String value) {
		this.sbevPassword = value;
	}

	/**
	 * Gets the value of the sObjektBezeichnung property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getSObjektBezeichnung() {
		return sObjektBezeichnung;
	}

	/**
	 * Sets the value of the sObjektBezeichnung property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setSObjektBezeichnung(String value) {
		this.sObjektBezeichnung = value;
	}

	/**
	 * Gets the value of the lOrdnerNr property.
	 * 
	 */
	public long getLOrdnerNr() {
		return lOrdnerNr;
	}

	/**
	 * Sets the value of the lOrdnerNr property.
	 * 
	 */
	public void setLOrdnerNr(long value) {
		this.lOrdnerNr = value;
	}

	/**
	 * Gets the value of the lProjektion property.
	 * 
	 */
	public long getLProjektion() {
		return lProjektion;
	}

	/**
	 * Sets the value of the lProjektion property.
	 * 
	 */
	public void setLProjektion(long value) {
		this.lProjektion = value;
	}

	/**
	 * Gets the value of the sPunkte property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getSPunkte() {
		return sPunkte;
	}

	/**
	 * Sets the value of the sPunkte property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setSPunkte(String value) {
		this.sPunkte = value;
	}

	/**
	 * Gets the value of the lRadius property.
	 * 
	 */
	public long getLRadius() {
		return lRadius;
	}

	/**
	 * Sets the value of the lRadius property.
	 * 
	 */
	public void setLRadius(long value) {
		this.lRadius = value;
	}

	/**
	 * Gets the value of the lProdukte property.
	 * 
	 */
	public long getLProdukte() {
		return lProdukte;
	}

	/**
	 * Sets the value of the lProdukte property.
	 * 
	 */
	public void setLProdukte(long value) {
		this.lProdukte = value;
	}

	/**
	 * Gets the value of the bBestellen property.
	 * 
	 */
	public boolean isBBestellen() {
		return bBestellen;
	}

	/**
	 * Sets the value of the bBestellen property.
	 * 
	 */
	public void setBBestellen(boolean value) {
		this.bBestellen = value;
	}

	/**
	 * Gets the value of the bGdbNeu property.
	 * 
	 */
	public boolean isBGdbNeu() {
		return bGdbNeu;
	}

	/**
	 * Sets the value of the bGdbNeu property.
	 * 
	 */
	public void setBGdbNeu(boolean value) {
		this.bGdbNeu = value;
	}

}
