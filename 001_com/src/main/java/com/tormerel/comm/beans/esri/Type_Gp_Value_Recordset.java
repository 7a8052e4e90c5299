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
 * Java class for type_gp_value_recordset complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="type_gp_value_recordset">
 *   &lt;complexContent>
 *   &lt;extension base="{http://www.esri.com/schemas/ArcGIS/10.2}type_mixed_value_complex">
 *   &lt;sequence>
 *   &lt;element name="fields" type="{http://www.esri.com/schemas/ArcGIS/10.2}Field" maxOccurs="unbounded" minOccurs="0"/>
 *   &lt;element name="features" type="{http://www.esri.com/schemas/ArcGIS/10.2}Array_Of_Feature" minOccurs="0"/>
 *   &lt;element name="mapImage" type="{http://www.esri.com/schemas/ArcGIS/10.2}Output3" minOccurs="0"/>
 *   &lt;/sequence>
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
@XmlType(name = "type_gp_value_recordset", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {"fields", "features", "mapImage"})
public class Type_Gp_Value_Recordset
		extends Type_Mixed_Value_Complex {

	// Written as repeated fields elements with no wrapper. propOrder puts them before features and
	// mapImage, and any rename must be mirrored there.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected List<Field> fields;
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Array_Of_Feature features;
	// Optional, so null leaves the mapImage element out of the output.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Image mapImage;
	// These attributes are not part of propOrder. Both are boxed, so a missing attribute stays
	// null.
	@XmlAttribute(name = "displayFieldName")
	protected String displayFieldName;
	@XmlAttribute(name = "exceededTransferLimit")
	protected Boolean exceededTransferLimit;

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
		// Created on first access so callers never receive null. There is no setter, so edit the
		// contents through this live list.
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
	 * Gets the value of the mapImage property.
	 *
	 * @return possible object is {@link Type_Image }
	 *
	 */
	public Type_Image getMapImage() {
		return mapImage;
	}

	/**
	 * Sets the value of the mapImage property.
	 *
	 * @param value
	 *            allowed object is {@link Type_Image }
	 *
	 */
	public void setMapImage(Type_Image value) {
		mapImage = value;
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
		// Null when the attribute was absent. Unboxing it directly throws NullPointerException.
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
