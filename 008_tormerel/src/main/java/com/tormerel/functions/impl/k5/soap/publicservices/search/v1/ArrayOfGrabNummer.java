package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfGrabNummer complex type: a sequence of GrabNummer elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfGrabNummer", propOrder = {
    "grabNummer"
})
public class ArrayOfGrabNummer {

    // Null entries are allowed and written as nil GrabNummer elements.
    @XmlElement(name = "GrabNummer", nillable = true)
    protected List<GrabNummer> grabNummer;

    /**
     * Gets the value of the grabNummer property: the live list, not a snapshot.
     */
    public List<GrabNummer> getGrabNummer() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (grabNummer == null) {
            // Kept in the field rather than returned fresh, so entries callers add are marshalled.
            // The class has no setter, so this list is the only way to fill it.
            grabNummer = new ArrayList<GrabNummer>();
        }
        return this.grabNummer;
    }

}
