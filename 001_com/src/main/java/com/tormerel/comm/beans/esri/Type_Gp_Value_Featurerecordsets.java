package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for type_gp_value_featurerecordsets complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="type_gp_value_featurerecordsets">
 *   &lt;complexContent>
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *   &lt;sequence>
 *   &lt;element name="recordsets" type="{http://www.esri.com/schemas/ArcGIS/10.2}type_gp_value_featurerecordset" maxOccurs="unbounded" minOccurs="0"/>
 *   &lt;/sequence>
 *   &lt;/restriction>
 *   &lt;/complexContent>
 *   &lt;/complexType>
 *
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gp_value_featurerecordsets", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {"recordsets"})
public class Type_Gp_Value_Featurerecordsets
    extends AJAXBBean {

  // Each recordset is marshalled as a repeated recordsets element with no wrapper. propOrder names
  // this field, so renaming it requires updating propOrder.
  @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
  protected List<Type_Gp_Value_Featurerecordset> recordsets;

  /**
   * Gets the value of the recordsets property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a set
   * method for the recordsets property.
   * <p>
   * For example, to add a new item, do as follows:
   *
   * <pre>
   * getRecordsets().add(newItem);
   * </pre>
   *
   *
   * <p>
   * Objects of the following type(s) are allowed in the list {@link Type_Gp_Value_Featurerecordset }
   *
   *
   */
  public List<Type_Gp_Value_Featurerecordset> getRecordsets() {
    // Created on first access so callers never see null. With no setter, changes go through this
    // live list and land directly in this object.
    if (recordsets == null) {
      recordsets = new ArrayList<Type_Gp_Value_Featurerecordset>();
    }
    return recordsets;
  }

}
