package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With FIELD access, JAXB binds the fields below as XML attributes of the DISPLAY element. Because
 * no propOrder is given and there are no child elements, attribute order has no effect.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "DISPLAY")
public class DISPLAY_Config extends LocalizedConfigParameter implements Serializable {

  private static final long serialVersionUID = 44441L;
  /**
   * Field names differ in case from their XML attribute names, for example displaymargin_Factor
   * against "displaymargin_factor". Only the name inside the annotation decides what is read from
   * and written to the XML.
   */
  @XmlAttribute(name = "scale")
  protected BigInteger scale;
  @XmlAttribute(name = "maxscale")
  protected BigInteger maxscale;
  @XmlAttribute(name = "displaymargin_factor")
  protected Double displaymargin_Factor;
  @XmlAttribute(name = "panfactor")
  protected Double panfactor;
  @XmlAttribute(name = "zoomfactor")
  protected Double zoomfactor;
  @XmlAttribute(name = "show_zoominfos")
  protected Boolean show_Zoominfos;
  @XmlAttribute(name = "extent_history_length")
  protected Long extent_History_Length;
  @XmlAttribute(name = "show_lodlist")
  protected Boolean show_Lodlist;
  @XmlAttribute(name = "mapupdate_seamless")
  protected Boolean mapupdate_Seamless;
  @XmlAttribute(name = "mapupdate_showonpan")
  protected Boolean mapupdate_Showonpan;
  @XmlAttribute(name = "lic")
  public static final String LIC = "WebOffice Basic";
  /**
   * RowID has no default. Its getter returns null when the attribute is absent.
   */
  @XmlAttribute(name = "RowID")
  protected Long rowID;

  /**
   * Ruft den Wert der scale-Eigenschaft ab.
   * 
   * @return
   *     possible object is
   *     {@link BigInteger }
   *     
   */
  public BigInteger getScale() {
      // An absent scale attribute yields 5000. A new BigInteger is built on each call, so callers
      // should compare values with equals rather than ==.
      if (scale == null) {
          // Setting scale to null brings this default back.
          return new BigInteger("5000");
      } else {
          return scale;
      }
  }

  /**
   * Legt den Wert der scale-Eigenschaft fest.
   * 
   * @param scale
   *     allowed object is
   *     {@link BigInteger }
   *     
   */
  public void setScale(BigInteger scale) {
      this.scale = scale;
  }

  /**
   * Ruft den Wert der maxscale-Eigenschaft ab.
   * 
   * @return
   *     possible object is
   *     {@link BigInteger }
   *     
   */
  public BigInteger getMaxscale() {
      // An absent maxscale attribute yields 250, which is numerically below the scale default of
      // 5000. Code comparing the two must respect the direction the rest of the program uses for
      // scale values.
      if (maxscale == null) {
          return new BigInteger("250");
      } else {
          return maxscale;
      }
  }

  /**
   * Legt den Wert der maxscale-Eigenschaft fest.
   * 
   * @param maxscale
   *     allowed object is
   *     {@link BigInteger }
   *     
   */
  public void setMaxscale(BigInteger maxscale) {
      this.maxscale = maxscale;
  }

  /**
   * Ruft den Wert der displaymargin_Factor-Eigenschaft ab.
   * 
   */
  public double getDisplaymargin_Factor() {
      // The field is a boxed Double so that an absent attribute can be told apart from 0.0. The
      // getter unboxes to a primitive and substitutes 0.1, so callers never see null.
      if (displaymargin_Factor == null) {
          return  0.1;
      } else {
          return displaymargin_Factor;
      }
  }

  /**
   * Legt den Wert der displaymargin_Factor-Eigenschaft fest.
   * 
   */
  public void setDisplaymargin_Factor(Double displaymargin_Factor) {
      this.displaymargin_Factor = displaymargin_Factor;
  }

  /**
   * Ruft den Wert der panfactor-Eigenschaft ab.
   * 
   */
  public double getPanfactor() {
      // An absent panfactor attribute yields 0.3. A value of 0.0 given explicitly in the XML is
      // returned as 0.0, not replaced by the default.
      if (panfactor == null) {
          return 0.3;
      } else {
          return panfactor;
      }
  }

  /**
   * Legt den Wert der panfactor-Eigenschaft fest.
   * 
   */
  public void setPanfactor(Double panfactor) {
      this.panfactor = panfactor;
  }

  /**
   * Ruft den Wert der zoomfactor-Eigenschaft ab.
   * 
   */
  public double getZoomfactor() {
      // An absent zoomfactor attribute yields 2.0. An explicit value is passed through unchanged,
      // with no range check on it.
      if (zoomfactor == null) {
          return 2.0;
      } else {
          return zoomfactor;
      }
  }

  /**
   * Legt den Wert der zoomfactor-Eigenschaft fest.
   * 
   */
  public void setZoomfactor(Double zoomfactor) {
      this.zoomfactor = zoomfactor;
  }

  /**
   * Ruft den Wert der show_Zoominfos-Eigenschaft ab.
   * 
   */
  public boolean isShow_Zoominfos() {
      // An absent show_zoominfos attribute yields true, so the feature stays on unless the XML
      // sets it to false.
      if (show_Zoominfos == null) {
          return true;
      } else {
          return show_Zoominfos;
      }
  }

  /**
   * Legt den Wert der show_Zoominfos-Eigenschaft fest.
   * 
   */
  public void setShow_Zoominfos(Boolean show_Zoominfos) {
      this.show_Zoominfos = show_Zoominfos;
  }

  /**
   * Ruft den Wert der extent_History_Length-Eigenschaft ab.
   * 
   */
  public long getExtent_History_Length() {
      // An absent extent_history_length attribute yields 3. An explicit value, including zero or a
      // negative number, is returned as stored.
      if (extent_History_Length == null) {
          return 3;
      } else {
          return extent_History_Length;
      }
  }

  /**
   * Legt den Wert der extent_History_Length-Eigenschaft fest.
   * 
   */
  public void setExtent_History_Length(Long extent_History_Length) {
      this.extent_History_Length = extent_History_Length;
  }

  /**
   * Ruft den Wert der show_Lodlist-Eigenschaft ab.
   * 
   */
  public boolean isShow_Lodlist() {
      // An absent show_lodlist attribute yields true.
      if (show_Lodlist == null) {
          return true;
      } else {
          return show_Lodlist;
      }
  }

  /**
   * Legt den Wert der show_Lodlist-Eigenschaft fest.
   * 
   */
  public void setShow_Lodlist(Boolean show_Lodlist) {
      this.show_Lodlist = show_Lodlist;
  }

  /**
   * Ruft den Wert der mapupdate_Seamless-Eigenschaft ab.
   * 
   */
  public boolean isMapupdate_Seamless() {
      // An absent mapupdate_seamless attribute yields true.
      if (mapupdate_Seamless == null) {
          return true;
      } else {
          return mapupdate_Seamless;
      }
  }

  /**
   * Legt den Wert der mapupdate_Seamless-Eigenschaft fest.
   * 
   */
  public void setMapupdate_Seamless(Boolean mapupdate_Seamless) {
      this.mapupdate_Seamless = mapupdate_Seamless;
  }

  /**
   * Ruft den Wert der mapupdate_Showonpan-Eigenschaft ab.
   * 
   */
  public boolean isMapupdate_Showonpan() {
      // Unlike the other boolean flags in this class, an absent mapupdate_showonpan attribute
      // yields false.
      if (mapupdate_Showonpan == null) {
          return false;
      } else {
          return mapupdate_Showonpan;
      }
  }

  /**
   * Legt den Wert der mapupdate_Showonpan-Eigenschaft fest.
   * 
   */
  public void setMapupdate_Showonpan(Boolean mapupdate_Showonpan) {
      this.mapupdate_Showonpan = mapupdate_Showonpan;
  }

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
