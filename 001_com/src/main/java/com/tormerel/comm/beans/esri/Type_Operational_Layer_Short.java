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
 * Java class for type_operational_layer_short complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 *
 * <pre>
 * &lt;complexType name="type_operational_layer_short">
 * &lt;complexContent>
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * &lt;sequence>
 * &lt;element ref="{http://www.esri.com/schemas/ArcGIS/10.2}subLayerIds" maxOccurs="unbounded" minOccurs="0"/>
 * &lt;/sequence>
 * &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_operational_layer_short", namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
		propOrder = {"subLayerIds"})
public class Type_Operational_Layer_Short extends AJAXBBean {

	// Each Integer becomes a separate subLayerIds element in list order. Duplicates and an empty
	// list are both allowed here.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", type = Integer.class)
	protected List<Integer> subLayerIds;

	// id is marked required, but the setter still accepts null. This class extends AJAXBBean
	// directly rather than Type_Operational_Layer, so it is not among the @XmlSeeAlso subtypes and
	// carries no popupInfo or title.
	@XmlAttribute(name = "id", required = true)
	protected String id;

	/**
	 * Gets the value of the subLayerIds property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object. This is
	 * why there is not a <CODE>set</CODE> method for the subLayerIds property.
	 *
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
	 * @return
	 *         The value of the subLayerIds property.
	 */
	public List<Integer> getSubLayerIds() {
		// The list is created on first use so that the getter never returns null. Callers add ids
		// through the returned live list.
		if (this.subLayerIds == null) {
			this.subLayerIds = new ArrayList<Integer>();
		}
		return this.subLayerIds;
	}

	/**
	 * Gets the value of the id property.
	 *
	 * @return
	 *         possible object is
	 *         {@link String }
	 *
	 */
	public String getId() {

		return this.id;

	}

	/**
	 * Sets the value of the id property.
	 *
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 *
	 */
	public void setId(String value) {

		this.id = value;

	}

}
