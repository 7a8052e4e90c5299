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
 * Java class for type_layer_info complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="type_layer_info">
 *   &lt;complexContent>
 *   &lt;extension base="{http://www.esri.com/schemas/ArcGIS/10.2}type_table_info">
 *   &lt;sequence>
 *   &lt;element name="subLayerIds" type="{http://www.w3.org/2001/XMLSchema}int" maxOccurs="unbounded" minOccurs="0"/>
 *   &lt;/sequence>
 *   &lt;attribute name="defaultVisibility" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *   &lt;attribute name="parentLayerId" type="{http://www.w3.org/2001/XMLSchema}int" />
 *   &lt;attribute name="minScale" type="{http://www.w3.org/2001/XMLSchema}double" />
 *   &lt;attribute name="maxScale" type="{http://www.w3.org/2001/XMLSchema}double" />
 *   &lt;/extension>
 *   &lt;/complexContent>
 *   &lt;/complexType>
 *
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_layer_info", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {"subLayerIds"})
public class Type_Layer_Info
		extends Type_Table_Info {

	// This element follows the elements inherited from Type_Table_Info, because superclass
	// properties are bound first. propOrder lists only this class's element.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", type = Integer.class)
	protected List<Integer> subLayerIds;
	// Boxed, so an absent defaultVisibility or parentLayerId stays null instead of false or 0.
	@XmlAttribute(name = "defaultVisibility")
	protected Boolean defaultVisibility;
	@XmlAttribute(name = "parentLayerId")
	protected Integer parentLayerId;
	// minScale and maxScale are independent. Nothing here checks their relation or requires both.
	@XmlAttribute(name = "minScale")
	protected Double minScale;
	@XmlAttribute(name = "maxScale")
	protected Double maxScale;

	/**
	 * Gets the value of the subLayerIds property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a set
	 * method for the subLayerIds property.
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getSubLayerIds().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Integer }
	 *
	 *
	 */
	public List<Integer> getSubLayerIds() {
		// Created on first access so callers never receive null. There is no setter, so sub-layer
		// ids are edited through this live list.
		if (subLayerIds == null) {
			subLayerIds = new ArrayList<Integer>();
		}
		return subLayerIds;
	}

	/**
	 * Gets the value of the defaultVisibility property.
	 *
	 * @return possible object is {@link Boolean }
	 *
	 */
	public Boolean isDefaultVisibility() {
		// Null when the attribute was absent. Unboxing it directly throws NullPointerException.
		return defaultVisibility;
	}

	/**
	 * Sets the value of the defaultVisibility property.
	 *
	 * @param value
	 *            allowed object is {@link Boolean }
	 *
	 */
	public void setDefaultVisibility(Boolean value) {
		defaultVisibility = value;
	}

	/**
	 * Gets the value of the parentLayerId property.
	 *
	 * @return possible object is {@link Integer }
	 *
	 */
	public Integer getParentLayerId() {
		return parentLayerId;
	}

	/**
	 * Sets the value of the parentLayerId property.
	 *
	 * @param value
	 *            allowed object is {@link Integer }
	 *
	 */
	public void setParentLayerId(Integer value) {
		parentLayerId = value;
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
	 *            allowed object is {@link Double }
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
	 *            allowed object is {@link Double }
	 *
	 */
	public void setMaxScale(Double value) {
		maxScale = value;
	}

}
