package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfSteuerobjekt1 complex type: a sequence of Steuerobjekt1 elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfSteuerobjekt1", propOrder = {
    "steuerobjekt1"
})
public class ArrayOfSteuerobjekt1 {

    // Null entries are allowed and written as nil Steuerobjekt1 elements.
    @XmlElement(name = "Steuerobjekt1", nillable = true)
    protected List<Steuerobjekt1> steuerobjekt1;

    /**
     * Gets the value of the steuerobjekt1 property: the live list, not a snapshot.
     */
    public List<Steuerobjekt1> getSteuerobjekt1() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (steuerobjekt1 == null) {
            // ArrayList keeps insertion order, which sets the order the elements are written in,
            // and accepts null entries for nil elements.
            steuerobjekt1 = new ArrayList<Steuerobjekt1>();
        }
        // There is no setter, so items go in through this returned field.
        return this.steuerobjekt1;
    }

}
