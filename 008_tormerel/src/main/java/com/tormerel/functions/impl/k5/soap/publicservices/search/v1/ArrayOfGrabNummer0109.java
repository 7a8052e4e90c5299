package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfGrabNummer_01_09 complex type: a sequence of GrabNummer_01_09 elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfGrabNummer_01_09", propOrder = {
    "grabNummer0109"
})
public class ArrayOfGrabNummer0109 {

    // Null entries are allowed and written as nil GrabNummer_01_09 elements.
    @XmlElement(name = "GrabNummer_01_09", nillable = true)
    protected List<GrabNummer0109> grabNummer0109;

    /**
     * Gets the value of the grabNummer0109 property: the live list, not a snapshot.
     */
    public List<GrabNummer0109> getGrabNummer0109() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (grabNummer0109 == null) {
            // Kept in the field rather than returned fresh, so entries callers add are marshalled.
            // The class has no setter, so this list is the only way to fill it.
            grabNummer0109 = new ArrayList<GrabNummer0109>();
        }
        return this.grabNummer0109;
    }

}
