/*
 * Extends Type_Response_Base with two optional child elements, address then location in the order
 * fixed by propOrder. Both are plain references with a getter and setter and stay null when absent
 * from the input.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_geocodeReverse", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = { "address", "location" })
public class Type_Response_GeocodeReverse extends Type_Response_Base {

	// A null address means the element is left out on marshal.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Address address;
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Point location;

	public Type_Address getAddress() {
		return address;
	}

	public void setAddress(Type_Address value) {
		this.address = value;
	}

	public Type_Point getLocation() {
		return location;
	}

	public void setLocation(Type_Point value) {
		this.location = value;
	}

}
