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
    propOrder = {"sUser", "sPassword", "lkg", "sgstnr"})
@XmlRootElement(name = "AdresseStichtagsDatenSucheNachKGundGSTNR")
public class AdresseStichtagsDatenSucheNachKGundGSTNR {

  // Elements are serialized in the order user, password, lKG, sGSTNR.
  protected String sUser;
  protected String sPassword;

  // Sent as element lKG; renaming the field without the annotation would change the wire name.
  @XmlElement(name = "lKG")
  protected long lkg;

  // Sent as element sGSTNR; the value stays a string and is not parsed into a number.
  @XmlElement(name = "sGSTNR")
  protected String sgstnr;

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
   * Gets the value of the sgstnr property.
   *
   * @return possible object is {@link String }
   */
  public String getSGSTNR() {
    return sgstnr;
  }

  /**
   * Sets the value of the sgstnr property.
   *
   * @param value allowed object is {@link String }
   */
  public void setSGSTNR(String value) {
    this.sgstnr = value;
  }
}
