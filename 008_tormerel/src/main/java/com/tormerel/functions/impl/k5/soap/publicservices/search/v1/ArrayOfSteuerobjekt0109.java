package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfSteuerobjekt_01_09 complex type: a sequence of Steuerobjekt_01_09 elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfSteuerobjekt_01_09", propOrder = {
    "steuerobjekt0109"
})
public class ArrayOfSteuerobjekt0109 {

    // Null entries are allowed and written as nil Steuerobjekt_01_09 elements.
    @XmlElement(name = "Steuerobjekt_01_09", nillable = true)
    protected List<Steuerobjekt0109> steuerobjekt0109;

    /**
     * Gets the value of the steuerobjekt0109 property: the live list, not a snapshot.
     */
    public List<Steuerobjekt0109> getSteuerobjekt0109() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (steuerobjekt0109 == null) {
            // ArrayList keeps insertion order, which sets the order the elements are written in,
            // and accepts the null entries that become nil elements.
            steuerobjekt0109 = new ArrayList<Steuerobjekt0109>();
        }
        // There is no setter, so items are added through this returned field.
        return this.steuerobjekt0109;
    }

}
