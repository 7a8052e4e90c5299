package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfSteuerobjekt_01_12 complex type: a sequence of Steuerobjekt_01_12 elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfSteuerobjekt_01_12", propOrder = {
    "steuerobjekt0112"
})
public class ArrayOfSteuerobjekt0112 {

    // Null entries are allowed and written as nil Steuerobjekt_01_12 elements.
    @XmlElement(name = "Steuerobjekt_01_12", nillable = true)
    protected List<Steuerobjekt0112> steuerobjekt0112;

    /**
     * Gets the value of the steuerobjekt0112 property: the live list, not a snapshot.
     */
    public List<Steuerobjekt0112> getSteuerobjekt0112() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (steuerobjekt0112 == null) {
            // ArrayList keeps insertion order, which sets the order the elements are written in,
            // and accepts the null entries that become nil elements.
            steuerobjekt0112 = new ArrayList<Steuerobjekt0112>();
        }
        // There is no setter, so items are added through this returned field.
        return this.steuerobjekt0112;
    }

}
