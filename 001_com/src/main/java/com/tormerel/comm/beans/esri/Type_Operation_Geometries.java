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
 * Java class for type_operation_geometries complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 *
 * <pre>
 * &lt;complexType name="type_operation_geometries">
 * &lt;complexContent>
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * &lt;sequence>
 * &lt;element ref="{http://www.esri.com/schemas/ArcGIS/10.2}geometries" maxOccurs="unbounded"/>
 * &lt;/sequence>
 * &lt;attribute name="geometryType" type="{http://www.esri.com/schemas/ArcGIS/10.2}enum_Geometry_Type" />
 * &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_operation_geometries", namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
		propOrder = {"geometries"})
public class Type_Operation_Geometries extends AJAXBBean {

	// The schema requires at least one geometries element, but nothing here enforces it. An empty
	// list marshals with no geometries at all.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
	protected List<Type_Geometry> geometries;

	// This attribute applies to the whole collection rather than to each entry. Null omits it, and
	// nothing checks that the listed geometries match it.
	@XmlAttribute(name = "geometryType")
	protected Enum_Geometry_Type geometryType;

	/**
	 * Gets the value of the geometries property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object. This is
	 * why there is not a <CODE>set</CODE> method for the geometries property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getGeometries().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Type_Geometry }
	 *
	 *
	 * @return
	 *         The value of the geometries property.
	 */
	public List<Type_Geometry> getGeometries() {
		// The list is created on demand, so getGeometries() never returns null. Entries are added
		// through the returned live list.
		if (this.geometries == null) {
			this.geometries = new ArrayList<Type_Geometry>();
		}
		return this.geometries;
	}

	/**
	 * Gets the value of the geometryType property.
	 *
	 * @return
	 *         possible object is
	 *         {@link Enum_Geometry_Type }
	 *
	 */
	public Enum_Geometry_Type getGeometryType() {
		return this.geometryType;
	}

	/**
	 * Sets the value of the geometryType property.
	 *
	 * @param value
	 *            allowed object is
	 *            {@link Enum_Geometry_Type }
	 *
	 */
	public void setGeometryType(Enum_Geometry_Type value) {

		this.geometryType = value;

	}
}
