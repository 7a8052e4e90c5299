package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With no propOrder and only attributes, this root element holds just RowID and the lic attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "DEFAULT_STYLE")
public class DEFAULT_STYLE_Config extends LocalizedConfigParameter implements Serializable {

  private static final long serialVersionUID = 44441L;
  /**
   * LIC is a compile-time constant and cannot be changed per instance. Every configuration of this
   * type reports the same value.
   */
  @XmlAttribute(name = "lic")
  public static final String LIC = "WebOffice Basic";
  /**
   * RowID is null when the attribute is absent, and no default is supplied.
   */
  @XmlAttribute(name = "RowID")
  protected Long rowID;

  /**
   * Ruft den Wert der rowID-Eigenschaft ab.
   * 
   * @return
   *     possible object is
   *     {@link Long }
   *     
   */
  public Long getRowID() {
      return rowID;
  }

  /**
   * Legt den Wert der rowID-Eigenschaft fest.
   * 
   * @param rowID
   *     allowed object is
   *     {@link Long }
   *     
   */
  public void setRowID(Long rowID) {
      this.rowID = rowID;
  }
}
