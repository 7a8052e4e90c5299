package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"sKey", "lWaAdrId"})
@XmlRootElement(name = "aaTageBuchZahlUpdate")
public class AaTageBuchZahlUpdate {

  // Element order on the wire follows propOrder: sKey, then lWaAdrId.
  protected String sKey;

  // A primitive long, so an absent value reads as 0 and cannot be told apart from an explicit 0.
  protected long lWaAdrId;

  /**
   * Gets the value of the sKey property.
   *
   * @return possible object is {@link String }
   */
  public String getSKey() {
    return sKey;
  }

  /**
   * Sets the value of the sKey property.
   *
   * @param value allowed object is {@link String }
   */
  public void setSKey(String value) {
    this.sKey = value;
  }

  /**
   * Gets the value of the lWaAdrId property.
   */
  public long getLWaAdrId() {
    return lWaAdrId;
  }

  /**
   * Sets the value of the lWaAdrId property.
   */
  public void setLWaAdrId(long value) {
    this.lWaAdrId = value;
  }
}
