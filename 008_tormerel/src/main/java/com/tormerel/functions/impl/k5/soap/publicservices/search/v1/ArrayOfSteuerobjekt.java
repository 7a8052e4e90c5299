package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfSteuerobjekt complex type: a sequence of Steuerobjekt elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfSteuerobjekt", propOrder = {
    "steuerobjekt"
})
public class ArrayOfSteuerobjekt {

    // Null entries are allowed and written as nil Steuerobjekt elements.
    @XmlElement(name = "Steuerobjekt", nillable = true)
    protected List<Steuerobjekt> steuerobjekt;

    /**
     * Gets the value of the steuerobjekt property: the live list, not a snapshot.
     */
    public List<Steuerobjekt> getSteuerobjekt() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (steuerobjekt == null) {
            // ArrayList keeps insertion order, which sets the order the elements are written in,
            // and accepts null entries for nil elements.
            steuerobjekt = new ArrayList<Steuerobjekt>();
        }
        // There is no setter, so items go in through this returned field.
        return this.steuerobjekt;
    }

}
