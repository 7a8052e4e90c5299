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
@XmlType(name = "", propOrder = "aaTageBuchZahlUpdateXXResult")
@XmlRootElement(name = "aaTageBuchZahlUpdateXXResponse")
public class AaTageBuchZahlUpdateXXResponse {

  /**
   * Declared required; this variant reports its outcome as a ResultStatus.
   */
  @XmlElement(required = true)
  protected ResultStatus aaTageBuchZahlUpdateXXResult;

  /**
   * Gets the value of the aaTageBuchZahlUpdateXXResult property.
   *
   * @return possible object is {@link ResultStatus }
   */
  public ResultStatus getAaTageBuchZahlUpdateXXResult() {
    return aaTageBuchZahlUpdateXXResult;
  }

  /**
   * Sets the value of the aaTageBuchZahlUpdateXXResult property.
   *
   * @param value allowed object is {@link ResultStatus }
   */
  public void setAaTageBuchZahlUpdateXXResult(ResultStatus value) {
    this.aaTageBuchZahlUpdateXXResult = value;
  }
}
