package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request wrapper of the ObjektStatus operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"sUser", "sPassword", "lObjektNummer"})
@XmlRootElement(name = "ObjektStatus")
public class ObjektStatus {

  // The element name is this field's name as written, because access is by field. Renaming it
  // alters the XML and must be matched in propOrder, or JAXB rejects the class.
  protected String sUser;

  protected String sPassword;

  // Because it is primitive, it is always sent and is 0 until set, so an unset number cannot be
  // told from 0.
  protected long lObjektNummer;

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
   * Gets the value of the lObjektNummer property.
   */
  public long getLObjektNummer() {
    return lObjektNummer;
  }

  /**
   * Sets the value of the lObjektNummer property.
   */
  public void setLObjektNummer(long value) {
    this.lObjektNummer = value;
  }
}
