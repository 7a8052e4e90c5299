package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AdresseMitGst complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "AdresseMitGst",
    propOrder = {"label", "value", "valueMitPLZ", "x", "y", "geotype", "id", "kg", "gstnr"})
public class AdresseMitGst {

  // Coordinates x and y are kept as strings, exactly as received; callers must parse them.
  protected String label;
  protected String value;
  protected String valueMitPLZ;
  protected String x;
  protected String y;
  protected String geotype;
  // The id is a string here, while kg is numeric.
  protected String id;

  // A primitive long, so a missing kg reads as 0.
  protected long kg;

  // Serialized last, after kg, as set by propOrder.
  protected String gstnr;

  /**
   * Gets the value of the label property.
   *
   * @return possible object is {@link String }
   */
  public String getLabel() {
    return label;
  }

  /**
   * Sets the value of the label property.
   *
   * @param value allowed object is {@link String }
   */
  public void setLabel(String value) {
    this.label = value;
  }

  /**
   * Gets the value of the value property.
   *
   * @return possible object is {@link String }
   */
  public String getValue() {
    return value;
  }

  /**
   * Sets the value of the value property.
   *
   * @param value allowed object is {@link String }
   */
  public void setValue(String value) {
    this.value = value;
  }

  /**
   * Gets the value of the valueMitPLZ property.
   *
   * @return possible object is {@link String }
   */
  public String getValueMitPLZ() {
    return valueMitPLZ;
  }

  /**
   * Sets the value of the valueMitPLZ property.
   *
   * @param value allowed object is {@link String }
   */
  public void setValueMitPLZ(String value) {
    this.valueMitPLZ = value;
  }

  /**
   * Gets the value of the x property.
   *
   * @return possible object is {@link String }
   */
  public String getX() {
    return x;
  }

  /**
   * Sets the value of the x property.
   *
   * @param value allowed object is {@link String }
   */
  public void setX(String value) {
    this.x = value;
  }

  /**
   * Gets the value of the y property.
   *
   * @return possible object is {@link String }
   */
  public String getY() {
    return y;
  }

  /**
   * Sets the value of the y property.
   *
   * @param value allowed object is {@link String }
   */
  public void setY(String value) {
    this.y = value;
  }

  /**
   * Gets the value of the geotype property.
   *
   * @return possible object is {@link String }
   */
  public String getGeotype() {
    return geotype;
  }

  /**
   * Sets the value of the geotype property.
   *
   * @param value allowed object is {@link String }
   */
  public void setGeotype(String value) {
    this.geotype = value;
  }

  /**
   * Gets the value of the id property.
   *
   * @return possible object is {@link String }
   */
  public String getId() {
    return id;
  }

  /**
   * Sets the value of the id property.
   *
   * @param value allowed object is {@link String }
   */
  public void setId(String value) {
    this.id = value;
  }

  /**
   * Gets the value of the kg property.
   */
  public long getKg() {
    return kg;
  }

  /**
   * Sets the value of the kg property.
   */
  public void setKg(long value) {
    this.kg = value;
  }

  /**
   * Gets the value of the gstnr property.
   *
   * @return possible object is {@link String }
   */
  public String getGstnr() {
    return gstnr;
  }

  /**
   * Sets the value of the gstnr property.
   *
   * @param value allowed object is {@link String }
   */
  public void setGstnr(String value) {
    this.gstnr = value;
  }
}
