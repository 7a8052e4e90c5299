/*
 * Reverse geocode response bean that adds one address and one point location to the base response.
 * JAXB reads and writes the two fields directly, emitting address before location as propOrder
 * requires. The getters and setters are plain accessors, and either value may be null.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * JSON response object for 'reverseGeocode' operations.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_geocodeReverse", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "address",
    "location"
})
public class Type_Response_GeocodeReverse extends Type_Response_Base {
    
    // A null address or location is left out of the output rather than written as an empty
    // element.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Address address;
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Point location;
    
    /**
     * Address.
     */
    public Type_Address getAddress() {
        return address;
    }
    
    public void setAddress(Type_Address address) {
        this.address = address;
    }
    
    /**
     * Location.
     */
    public Type_Point getLocation() {
        return location;
    }
    
    public void setLocation(Type_Point location) {
        this.location = location;
    }
}
