package com.tormerel.comm.beans.esri;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for type_gp_value_featurerecordset complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="type_gp_value_featurerecordset">
 *   &lt;complexContent>
 *   &lt;extension base="{http://www.esri.com/schemas/ArcGIS/10.2}type_mixed_value_complex">
 *   &lt;sequence>
 *   &lt;element name="spatialReference" type="{http://www.esri.com/schemas/ArcGIS/10.2}type_spatial_reference" minOccurs="0"/>
 *   &lt;element name="fields" type="{http://www.esri.com/schemas/ArcGIS/10.2}Field" maxOccurs="unbounded" minOccurs="0"/>
 *   &lt;element name="features" type="{http://www.esri.com/schemas/ArcGIS/10.2}Array_Of_Feature" minOccurs="0"/>
 *   &lt;/sequence>
 *   &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="geometryType" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="hasZ" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *   &lt;attribute name="hasM" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *   &lt;attribute name="displayFieldName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="exceededTransferLimit" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *   &lt;/extension>
 *   &lt;/complexContent>
 *   &lt;/complexType>
 *
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gp_value_featurerecordset", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {"spatialReference", "fields", "features"})
public class Type_Gp_Value_Featurerecordset
		extends Type_Mixed_Value_Complex {

	// propOrder fixes the element output as spatialReference, fields, features. Renaming any of
	// these fields means updating propOrder too, or the JAXB context cannot be built.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Spatial_Reference spatialReference;
	// Each list entry is written as its own repeated fields element with no wrapper. An empty list
	// writes no fields element at all.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected List<Field> fields;
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Array_Of_Feature features;
	// Both name and geometryType are plain strings here, unlike the enum-typed geometryType in
	// other beans, so any text is accepted without checking.
	@XmlAttribute(name = "name")
	protected String name;
	@XmlAttribute(name = "geometryType")
	protected String geometryType;
	// Boxed Boolean, so an absent attribute stays null instead of turning into false. The same
	// holds for hasM and exceededTransferLimit.
	@XmlAttribute(name = "hasZ")
	protected Boolean hasZ;
	@XmlAttribute(name = "hasM")
	protected Boolean hasM;
	@XmlAttribute(name = "displayFieldName")
	protected String displayFieldName;
	@XmlAttribute(name = "exceededTransferLimit")
	protected Boolean exceededTransferLimit;

	/**
	 * Gets the value of the spatialReference property.
	 *
	 * @return possible object is {@link Type_Spatial_Reference }
	 *
	 */
	public Type_Spatial_Reference getSpatialReference() {
		return spatialReference;
	}

	/**
	 * Sets the value of the spatialReference property.
	 *
	 * @param value
	 *            allowed object is {@link Type_Spatial_Reference }
	 *
	 */
	public void setSpatialReference(Type_Spatial_Reference value) {
		spatialReference = value;
	}

	/**
	 * Gets the value of the fields property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a set
	 * method for the fields property.
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getFields().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Field }
	 *
	 *
	 */
	public List<Field> getFields() {
		// Created on first access so callers never receive null. There is no setter, so replace
		// the contents with clear and addAll on this live list.
		if (fields == null) {
			fields = new ArrayList<Field>();
		}
		return fields;
	}

	/**
	 * Gets the value of the features property.
	 *
	 * @return possible object is {@link Array_Of_Feature }
	 *
	 */
	public Array_Of_Feature getFeatures() {
		return features;
	}

	/**
	 * Sets the value of the features property.
	 *
	 * @param value
	 *            allowed object is {@link Array_Of_Feature }
	 *
	 */
	public void setFeatures(Array_Of_Feature value) {
		features = value;
	}

	/**
	 * Gets the value of the name property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setName(String value) {
		name = value;
	}

	/**
	 * Gets the value of the geometryType property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getGeometryType() {
		return geometryType;
	}

	/**
	 * Sets the value of the geometryType property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setGeometryType(String value) {
		geometryType = value;
	}

	/**
	 * Gets the value of the hasZ property.
	 *
	 * @return possible object is {@link Boolean }
	 *
	 */
	public Boolean isHasZ() {
		// Returns null when the attribute was absent. Unboxing the result directly in a condition
		// throws NullPointerException.
		return hasZ;
	}

	/**
	 * Sets the value of the hasZ property.
	 *
	 * @param value
	 *            allowed object is {@link Boolean }
	 *
	 */
	public void setHasZ(Boolean value) {
		hasZ = value;
	}

	/**
	 * Gets the value of the hasM property.
	 *
	 * @return possible object is {@link Boolean }
	 *
	 */
	public Boolean isHasM() {
		return hasM;
	}

	/**
	 * Sets the value of the hasM property.
	 *
	 * @param value
	 *            allowed object is {@link Boolean }
	 *
	 */
	public void setHasM(Boolean value) {
		hasM = value;
	}

	/**
	 * Gets the value of the displayFieldName property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getDisplayFieldName() {
		return displayFieldName;
	}

	/**
	 * Sets the value of the displayFieldName property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setDisplayFieldName(String value) {
		displayFieldName = value;
	}

	/**
	 * Gets the value of the exceededTransferLimit property.
	 *
	 * @return possible object is {@link Boolean }
	 *
	 */
	public Boolean isExceededTransferLimit() {
		// Null when the attribute was absent, so it must be checked before it is used as a
		// primitive boolean.
		return exceededTransferLimit;
	}

	/**
	 * Sets the value of the exceededTransferLimit property.
	 *
	 * @param value
	 *            allowed object is {@link Boolean }
	 *
	 */
	public void setExceededTransferLimit(Boolean value) {
		exceededTransferLimit = value;
	}

}
