package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for type_layer complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="type_layer">
 *   &lt;complexContent>
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *   &lt;sequence>
 *   &lt;element name="layerDefinition" type="{http://www.esri.com/schemas/ArcGIS/10.2}type_layer_definition"/>
 *   &lt;element name="featureSet" type="{http://www.esri.com/schemas/ArcGIS/10.2}type_feature_set" minOccurs="0"/>
 *   &lt;element name="popupInfo" type="{http://www.esri.com/schemas/ArcGIS/10.2}type_popupinfo" minOccurs="0"/>
 *   &lt;/sequence>
 *   &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;/restriction>
 *   &lt;/complexContent>
 *   &lt;/complexType>
 *
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_layer", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {"layerDefinition", "featureSet", "popupInfo"})
public class Type_Layer
    extends AJAXBBean {

  // Required only in the schema. propOrder writes it before featureSet and popupInfo, so renaming
  // it requires updating propOrder.
  @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
  protected Type_Layer_Definition layerDefinition;
  // Optional, like popupInfo. Null leaves the element out.
  @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
  protected Type_Feature_Set featureSet;
  @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
  protected Type_Popupinfo popupInfo;
  // id is an attribute, so it is not part of propOrder. It is a free string with no uniqueness
  // check here.
  @XmlAttribute(name = "id")
  protected String id;

  /**
   * Gets the value of the layerDefinition property.
   *
   * @return possible object is {@link Type_Layer_Definition }
   *
   */
  public Type_Layer_Definition getLayerDefinition() {
    return layerDefinition;
  }

  /**
   * Sets the value of the layerDefinition property.
   *
   * @param value
   *          allowed object is {@link Type_Layer_Definition }
   *
   */
  public void setLayerDefinition(Type_Layer_Definition value) {
    layerDefinition = value;
  }

  /**
   * Gets the value of the featureSet property.
   *
   * @return possible object is {@link Type_Feature_Set }
   *
   */
  public Type_Feature_Set getFeatureSet() {
    return featureSet;
  }

  /**
   * Sets the value of the featureSet property.
   *
   * @param value
   *          allowed object is {@link Type_Feature_Set }
   *
   */
  public void setFeatureSet(Type_Feature_Set value) {
    featureSet = value;
  }

  /**
   * Gets the value of the popupInfo property.
   *
   * @return possible object is {@link Type_Popupinfo }
   *
   */
  public Type_Popupinfo getPopupInfo() {
    return popupInfo;
  }

  /**
   * Sets the value of the popupInfo property.
   *
   * @param value
   *          allowed object is {@link Type_Popupinfo }
   *
   */
  public void setPopupInfo(Type_Popupinfo value) {
    popupInfo = value;
  }

  /**
   * Gets the value of the id property.
   *
   * @return possible object is {@link String }
   *
   */
  public String getId() {
    return id;
  }

  /**
   * Sets the value of the id property.
   *
   * @param value
   *          allowed object is {@link String }
   *
   */
  public void setId(String value) {
    id = value;
  }

}
