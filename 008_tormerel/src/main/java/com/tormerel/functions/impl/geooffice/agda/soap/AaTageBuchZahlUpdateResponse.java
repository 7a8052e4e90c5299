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
@XmlType(name = "", propOrder = "aaTageBuchZahlUpdateResult")
@XmlRootElement(name = "aaTageBuchZahlUpdateResponse")
public class AaTageBuchZahlUpdateResponse {

  /**
   * Declared required; the result is a JsonTest rather than a ResultStatus, unlike the XX variant.
   */
  @XmlElement(required = true)
  protected JsonTest aaTageBuchZahlUpdateResult;

  /**
   * Gets the value of the aaTageBuchZahlUpdateResult property.
   *
   * @return possible object is {@link JsonTest }
   */
  public JsonTest getAaTageBuchZahlUpdateResult() {
    return aaTageBuchZahlUpdateResult;
  }

  /**
   * Sets the value of the aaTageBuchZahlUpdateResult property.
   *
   * @param value allowed object is {@link JsonTest }
   */
  public void setAaTageBuchZahlUpdateResult(JsonTest value) {
    this.aaTageBuchZahlUpdateResult = value;
  }
}
