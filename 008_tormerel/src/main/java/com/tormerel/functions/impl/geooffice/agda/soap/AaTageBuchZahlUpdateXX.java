package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"sUser", "sPassword", "lOrdnerNr", "lkg", "lez", "lNeueTZ"})
@XmlRootElement(name = "aaTageBuchZahlUpdateXX")
public class AaTageBuchZahlUpdateXX {

  // Credentials are sent in plain fields, in the order given by propOrder.
  protected String sUser;
  protected String sPassword;
  protected long lOrdnerNr;

  // The Java name lkg maps to the XML element lKG; the getter and setter use the LKG spelling.
  @XmlElement(name = "lKG")
  protected long lkg;

  // The Java name lez maps to the XML element lEZ.
  @XmlElement(name = "lEZ")
  protected long lez;

  // Primitive long, so when it is not set it is sent as 0.
  protected long lNeueTZ;

  /**
   * Gets the value of the sUser property.
   *
   * @return possible object is {@link String }
   */
  public String getSUser() {
    return sUser;
  }

  /**
   * Sets the value of the sUser property.
   *
   * @param value allowed object is {@link String }
   */
  public void setSUser(String value) {
    this.sUser = value;
  }

  /**
   * Gets the value of the sPassword property.
   *
   * @return possible object is {@link String }
   */
  public String getSPassword() {
    return sPassword;
  }

  /**
   * Sets the value of the sPassword property.
   *
   * @param value allowed object is {@link String }
   */
  public void setSPassword(String value) {
    this.sPassword = value;
  }

  /**
   * Gets the value of the lOrdnerNr property.
   */
  public long getLOrdnerNr() {
    return lOrdnerNr;
  }

  /**
   * Sets the value of the lOrdnerNr property.
   */
  public void setLOrdnerNr(long value) {
    this.lOrdnerNr = value;
  }

  /**
   * Gets the value of the lkg property.
   */
  public long getLKG() {
    return lkg;
  }

  /**
   * Sets the value of the lkg property.
   */
  public void setLKG(long value) {
    this.lkg = value;
  }

  /**
   * Gets the value of the lez property.
   */
  public long getLEZ() {
    return lez;
  }

  /**
   * Sets the value of the lez property.
   */
  public void setLEZ(long value) {
    this.lez = value;
  }

  /**
   * Gets the value of the lNeueTZ property.
   */
  public long getLNeueTZ() {
    return lNeueTZ;
  }

  /**
   * Sets the value of the lNeueTZ property.
   */
  public void setLNeueTZ(long value) {
    this.lNeueTZ = value;
  }
}
