package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for type_layer_definition complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="type_layer_definition">
 *   &lt;complexContent>
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *   &lt;sequence>
 *   &lt;element name="source" type="{http://www.esri.com/schemas/ArcGIS/10.2}type_layer_source" minOccurs="0"/>
 *   &lt;element name="drawingInfo" type="{http://www.esri.com/schemas/ArcGIS/10.2}type_drawing_info"/>
 *   &lt;element name="objectIds" type="{http://www.w3.org/2001/XMLSchema}int" maxOccurs="unbounded" minOccurs="0"/>
 *   &lt;/sequence>
 *   &lt;attribute name="definitionExpression" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="geometryType" type="{http://www.esri.com/schemas/ArcGIS/10.2}enum_geometry_type" />
 *   &lt;attribute name="spatialRel" type="{http://www.esri.com/schemas/ArcGIS/10.2}enum_spatial_relationship" />
 *   &lt;attribute name="relationParam" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="gdbVersion" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="objectIdField" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;/restriction>
 *   &lt;/complexContent>
 *   &lt;/complexType>
 *
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_layer_definition", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {"source", "drawingInfo", "objectIds"})
public class Type_Layer_Definition
    extends AJAXBBean {

  // propOrder fixes the output as source, drawingInfo, objectIds, and each name must match a field
  // here. Source is optional, so null omits it.
  @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
  protected Type_Layer_Source source;
  // Required only in the schema. Nothing here rejects a null.
  @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
  protected Type_Drawing_Info drawingInfo;
  // type = Integer.class gives JAXB the list item type. Each id is written as its own repeated
  // objectIds element holding an xs:int.
  @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", type = Integer.class)
  protected List<Integer> objectIds;
  // Carried as raw text; this class neither parses nor validates the expression.
  @XmlAttribute(name = "definitionExpression")
  protected String definitionExpression;
  // Enum-typed attributes, like spatialRel, so only values of the matching enum are bound. Null
  // omits them.
  @XmlAttribute(name = "geometryType")
  protected Enum_Geometry_Type geometryType;
  @XmlAttribute(name = "spatialRel")
  protected Enum_Spatial_Relationship spatialRel;
  // relationParam, gdbVersion and objectIdField are free strings with no checks here.
  @XmlAttribute(name = "relationParam")
  protected String relationParam;
  @XmlAttribute(name = "gdbVersion")
  protected String gdbVersion;
  @XmlAttribute(name = "objectIdField")
  protected String objectIdField;

  /**
   * Gets the value of the source property.
   *
   * @return possible object is {@link Type_Layer_Source }
   *
   */
  public Type_Layer_Source getSource() {
    return source;
  }

  /**
   * Sets the value of the source property.
   *
   * @param value
   *          allowed object is {@link Type_Layer_Source }
   *
   */
  public void setSource(Type_Layer_Source value) {
    source = value;
  }

  /**
   * Gets the value of the drawingInfo property.
   *
   * @return possible object is {@link Type_Drawing_Info }
   *
   */
  public Type_Drawing_Info getDrawingInfo() {
    return drawingInfo;
  }

  /**
   * Sets the value of the drawingInfo property.
   *
   * @param value
   *          allowed object is {@link Type_Drawing_Info }
   *
   */
  public void setDrawingInfo(Type_Drawing_Info value) {
    drawingInfo = value;
  }

  /**
   * Gets the value of the objectIds property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a set
   * method for the objectIds property.
   * <p>
   * For example, to add a new item, do as follows:
   *
   * <pre>
   * getObjectIds().add(newItem);
   * </pre>
   *
   *
   * <p>
   * Objects of the following type(s) are allowed in the list {@link Integer }
   *
   *
   */
  public List<Integer> getObjectIds() {
    // Created on first access so callers never see null. With no setter, ids go through this live
    // list, and duplicates are not filtered.
    if (objectIds == null) {
      objectIds = new ArrayList<Integer>();
    }
    return objectIds;
  }

  /**
   * Gets the value of the definitionExpression property.
   *
   * @return possible object is {@link String }
   *
   */
  public String getDefinitionExpression() {
    return definitionExpression;
  }

  /**
   * Sets the value of the definitionExpression property.
   *
   * @param value
   *          allowed object is {@link String }
   *
   */
  public void setDefinitionExpression(String value) {
    definitionExpression = value;
  }

  /**
   * Gets the value of the geometryType property.
   *
   * @return possible object is {@link Enum_Geometry_Type }
   *
   */
  public Enum_Geometry_Type getGeometryType() {
    return geometryType;
  }

  /**
   * Sets the value of the geometryType property.
   *
   * @param value
   *          allowed object is {@link Enum_Geometry_Type }
   *
   */
  public void setGeometryType(Enum_Geometry_Type value) {
    geometryType = value;
  }

  /**
   * Gets the value of the spatialRel property.
   *
   * @return possible object is {@link Enum_Spatial_Relationship }
   *
   */
  public Enum_Spatial_Relationship getSpatialRel() {
    return spatialRel;
  }

  /**
   * Sets the value of the spatialRel property.
   *
   * @param value
   *          allowed object is {@link Enum_Spatial_Relationship }
   *
   */
  public void setSpatialRel(Enum_Spatial_Relationship value) {
    spatialRel = value;
  }

  /**
   * Gets the value of the relationParam property.
   *
   * @return possible object is {@link String }
   *
   */
  public String getRelationParam() {
    return relationParam;
  }

  /**
   * Sets the value of the relationParam property.
   *
   * @param value
   *          allowed object is {@link String }
   *
   */
  public void setRelationParam(String value) {
    relationParam = value;
  }

  /**
   * Gets the value of the gdbVersion property.
   *
   * @return possible object is {@link String }
   *
   */
  public String getGdbVersion() {
    return gdbVersion;
  }

  /**
   * Sets the value of the gdbVersion property.
   *
   * @param value
   *          allowed object is {@link String }
   *
   */
  public void setGdbVersion(String value) {
    gdbVersion = value;
  }

  /**
   * Gets the value of the objectIdField property.
   *
   * @return possible object is {@link String }
   *
   */
  public String getObjectIdField() {
    return objectIdField;
  }

  /**
   * Sets the value of the objectIdField property.
   *
   * @param value
   *          allowed object is {@link String }
   *
   */
  public void setObjectIdField(String value) {
    objectIdField = value;
  }

}
