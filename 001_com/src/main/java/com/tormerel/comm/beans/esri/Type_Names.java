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
 * Java class for type_names complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 *
 * <pre>
 * &lt;complexType name="type_names">
 * &lt;complexContent>
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * &lt;sequence>
 * &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
 * &lt;/sequence>
 * &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_names", namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
		propOrder = {"names"})
public class Type_Names extends AJAXBBean {

	// Each list entry is written as its own repeated "name" element. propOrder uses the Java field
	// name "names", not the XML name, so renaming the field means updating propOrder as well.
	@XmlElement(name = "name", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected List<String> names;

	/**
	 * Gets the value of the names property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object. This is
	 * why there is not a <CODE>set</CODE> method for the names property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getNames().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 *
	 *
	 * @return
	 *         The value of the names property.
	 */
	public List<String> getNames() {
		// The list is created on first access so that callers can always add to it. An empty list
		// marshals no elements, the same as null.
		if (this.names == null) {
			this.names = new ArrayList<String>();
		}
		return this.names;
	}
}
