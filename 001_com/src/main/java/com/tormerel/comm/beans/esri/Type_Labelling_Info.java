package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for type_labelling_info complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="type_labelling_info">
 *   &lt;complexContent>
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *   &lt;sequence>
 *   &lt;element name="symbol" type="{http://www.esri.com/schemas/ArcGIS/10.2}type_symbol_ts"/>
 *   &lt;/sequence>
 *   &lt;attribute name="labelPlacement" type="{http://www.esri.com/schemas/ArcGIS/10.2}enum_label_placement" />
 *   &lt;attribute name="labelExpression" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="useCodedValues" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *   &lt;attribute name="minScale" type="{http://www.w3.org/2001/XMLSchema}double" />
 *   &lt;attribute name="maxScale" type="{http://www.w3.org/2001/XMLSchema}double" />
 *   &lt;attribute name="where" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;/restriction>
 *   &lt;/complexContent>
 *   &lt;/complexType>
 *
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_labelling_info", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {"symbol"})
public class Type_Labelling_Info
    extends AJAXBBean {

  // Required only in the schema. Nothing here checks for it, so a label without a symbol can be
  // built.
  @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
  protected Type_Symbol_Ts symbol;
  // Enum-typed attribute, so only Enum_Label_Placement values are bound. Null omits it.
  @XmlAttribute(name = "labelPlacement")
  protected Enum_Label_Placement labelPlacement;
  // The label expression and the where clause are carried as raw text; this class neither parses
  // nor checks them.
  @XmlAttribute(name = "labelExpression")
  protected String labelExpression;
  // Boxed Boolean, so an absent attribute stays null instead of false.
  @XmlAttribute(name = "useCodedValues")
  protected Boolean useCodedValues;
  // minScale and maxScale are independent boxed values. Nothing here checks their order or
  // requires both, and a null value omits that attribute.
  @XmlAttribute(name = "minScale")
  protected Double minScale;
  @XmlAttribute(name = "maxScale")
  protected Double maxScale;
  @XmlAttribute(name = "where")
  protected String where;

  /**
   * Gets the value of the symbol property.
   *
   * @return possible object is {@link Type_Symbol_Ts }
   *
   */
  public Type_Symbol_Ts getSymbol() {
    return symbol;
  }

  /**
   * Sets the value of the symbol property.
   *
   * @param value
   *          allowed object is {@link Type_Symbol_Ts }
   *
   */
  public void setSymbol(Type_Symbol_Ts value) {
    symbol = value;
  }

  /**
   * Gets the value of the labelPlacement property.
   *
   * @return possible object is {@link Enum_Label_Placement }
   *
   */
  public Enum_Label_Placement getLabelPlacement() {
    return labelPlacement;
  }

  /**
   * Sets the value of the labelPlacement property.
   *
   * @param value
   *          allowed object is {@link Enum_Label_Placement }
   *
   */
  public void setLabelPlacement(Enum_Label_Placement value) {
    labelPlacement = value;
  }

  /**
   * Gets the value of the labelExpression property.
   *
   * @return possible object is {@link String }
   *
   */
  public String getLabelExpression() {
    return labelExpression;
  }

  /**
   * Sets the value of the labelExpression property.
   *
   * @param value
   *          allowed object is {@link String }
   *
   */
  public void setLabelExpression(String value) {
    labelExpression = value;
  }

  /**
   * Gets the value of the useCodedValues property.
   *
   * @return possible object is {@link Boolean }
   *
   */
  public Boolean isUseCodedValues() {
    // Null when useCodedValues was absent, so check it before unboxing.
    return useCodedValues;
  }

  /**
   * Sets the value of the useCodedValues property.
   *
   * @param value
   *          allowed object is {@link Boolean }
   *
   */
  public void setUseCodedValues(Boolean value) {
    useCodedValues = value;
  }

  /**
   * Gets the value of the minScale property.
   *
   * @return possible object is {@link Double }
   *
   */
  public Double getMinScale() {
    return minScale;
  }

  /**
   * Sets the value of the minScale property.
   *
   * @param value
   *          allowed object is {@link Double }
   *
   */
  public void setMinScale(Double value) {
    minScale = value;
  }

  /**
   * Gets the value of the maxScale property.
   *
   * @return possible object is {@link Double }
   *
   */
  public Double getMaxScale() {
    return maxScale;
  }

  /**
   * Sets the value of the maxScale property.
   *
   * @param value
   *          allowed object is {@link Double }
   *
   */
  public void setMaxScale(Double value) {
    maxScale = value;
  }

  /**
   * Gets the value of the where property.
   *
   * @return possible object is {@link String }
   *
   */
  public String getWhere() {
    return where;
  }

  /**
   * Sets the value of the where property.
   *
   * @param value
   *          allowed object is {@link String }
   *
   */
  public void setWhere(String value) {
    where = value;
  }

}
