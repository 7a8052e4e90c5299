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
@XmlType(name = "", propOrder = "adresseStichtagsDatenSucheNachKGundGSTNRResult")
@XmlRootElement(name = "AdresseStichtagsDatenSucheNachKGundGSTNRResponse")
public class AdresseStichtagsDatenSucheNachKGundGSTNRResponse {

  /**
   * The element name starts with an upper-case letter, unlike the Java field; the explicit name
   * keeps them matched. The result is not marked required, so it may be null.
   */
  @XmlElement(name = "AdresseStichtagsDatenSucheNachKGundGSTNRResult")
  protected AdressenKgGst adresseStichtagsDatenSucheNachKGundGSTNRResult;

  /**
   * Gets the value of the adresseStichtagsDatenSucheNachKGundGSTNRResult property.
   *
   * @return possible object is {@link AdressenKgGst }
   */
  public AdressenKgGst getAdresseStichtagsDatenSucheNachKGundGSTNRResult() {
    return adresseStichtagsDatenSucheNachKGundGSTNRResult;
  }

  /**
   * Sets the value of the adresseStichtagsDatenSucheNachKGundGSTNRResult property.
   *
   * @param value allowed object is {@link AdressenKgGst }
   */
  public void setAdresseStichtagsDatenSucheNachKGundGSTNRResult(AdressenKgGst value) {
    this.adresseStichtagsDatenSucheNachKGundGSTNRResult = value;
  }
}
