package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfSteuerobjekt_02_21 complex type: a sequence of Steuerobjekt_02_21 elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfSteuerobjekt_02_21", propOrder = {
    "steuerobjekt0221"
})
public class ArrayOfSteuerobjekt0221 {

    // Null entries are allowed and written as nil Steuerobjekt_02_21 elements.
    @XmlElement(name = "Steuerobjekt_02_21", nillable = true)
    protected List<Steuerobjekt0221> steuerobjekt0221;

    /**
     * Gets the value of the steuerobjekt0221 property: the live list, not a snapshot.
     */
    public List<Steuerobjekt0221> getSteuerobjekt0221() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (steuerobjekt0221 == null) {
            // ArrayList keeps insertion order, which sets the order the elements are written in,
            // and accepts the null entries that become nil elements.
            steuerobjekt0221 = new ArrayList<Steuerobjekt0221>();
        }
        // There is no setter, so items are added through this returned field.
        return this.steuerobjekt0221;
    }

}
