package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * This is a named complex type without a root element, so it appears only nested, as in
 * VerrechnungsstellenStatusResponse. propOrder fixes the sequence of all eight elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VerrechnungsstellenStatusRes", propOrder = { "status", "bJustizKonto", "bBevError", "bJustizWartung",
		"sBevText", "sJustizText", "sAndereWartung", "lGebuehrenGuthabenInCent" })
public class VerrechnungsstellenStatusRes {

	// required only shapes the schema. status may still be null after unmarshalling.
	@XmlElement(required = true)
	protected ResultStatus status;
	// Missing boolean elements read as false, just like an explicit false.
	protected boolean bJustizKonto;
	protected boolean bBevError;
	protected boolean bJustizWartung;
	// These text fields are null when their elements are absent.
	protected String sBevText;
	protected String sJustizText;
	protected String sAndereWartung;
	// The amount is in cents, as the name states. For example, 1250 means 12.50 in the main
	// currency unit. A missing element reads as 0.
	protected long lGebuehrenGuthabenInCent;

	/**
	 * Gets the value of the status property.
	 * 
	 * @return possible object is {@link ResultStatus }
	 * 
	 */
	public ResultStatus getStatus() {
		return status;
	}

	/**
	 * Sets the value of the status property.
	 * 
	 * @param value allowed object is {@link ResultStatus }
	 * 
	 */
	public void setStatus(ResultStatus value) {
		this.status = value;
	}

	/**
	 * Gets the value of the bJustizKonto property.
	 * 
	 */
	public boolean isBJustizKonto() {
		return bJustizKonto;
	}

	/**
	 * Sets the value of the bJustizKonto property.
	 * 
	 */
	public void setBJustizKonto(boolean value) {
		this.bJustizKonto = value;
	}

	/**
	 * Gets the value of the bBevError property.
	 * 
	 */
	public boolean isBBevError() {
		return bBevError;
	}

	/**
	 * Sets the value of the bBevError property.
	 * 
	 */
	public void setBBevError(boolean value) {
		this.bBevError = value;
	}

	/**
	 * Gets the value of the bJustizWartung property.
	 * 
	 */
	public boolean isBJustizWartung() {
		return bJustizWartung;
	}

	/**
	 * Sets the value of the bJustizWartung property.
	 * 
	 */
	public void setBJustizWartung(boolean value) {
		this.bJustizWartung = value;
	}

	/**
	 * Gets the value of the sBevText property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSBevText() {
		return sBevText;
	}

	/**
	 * Sets the value of the sBevText property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSBevText(String value) {
		this.sBevText = value;
	}

	/**
	 * Gets the value of the sJustizText property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSJustizText() {
		return sJustizText;
	}

	/**
	 * Sets the value of the sJustizText property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSJustizText(String value) {
		this.sJustizText = value;
	}

	/**
	 * Gets the value of the sAndereWartung property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSAndereWartung() {
		return sAndereWartung;
	}

	/**
	 * Sets the value of the sAndereWartung property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSAndereWartung(String value) {
		this.sAndereWartung = value;
	}

	/**
	 * Gets the value of the lGebuehrenGuthabenInCent property.
	 * 
	 */
	public long getLGebuehrenGuthabenInCent() {
		return lGebuehrenGuthabenInCent;
	}

	/**
	 * Sets the value of the lGebuehrenGuthabenInCent property.
	 * 
	 */
	public void setLGebuehrenGuthabenInCent(long value) {
		this.lGebuehrenGuthabenInCent = value;
	}

}
