package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfSteuerobjektResult1 complex type: a sequence of SteuerobjektResult1 elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfSteuerobjektResult1", propOrder = {
    "steuerobjektResult1"
})
public class ArrayOfSteuerobjektResult1 {

    // Null entries are allowed and written as nil SteuerobjektResult1 elements.
    @XmlElement(name = "SteuerobjektResult1", nillable = true)
    protected List<SteuerobjektResult1> steuerobjektResult1;

    /**
     * Gets the value of the steuerobjektResult1 property: the live list, not a snapshot.
     */
    public List<SteuerobjektResult1> getSteuerobjektResult1() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (steuerobjektResult1 == null) {
            // ArrayList keeps insertion order, which sets the order the elements are written in,
            // and accepts the null entries that become nil elements.
            steuerobjektResult1 = new ArrayList<SteuerobjektResult1>();
        }
        // There is no setter, so items are added or removed through this returned field.
        return this.steuerobjektResult1;
    }

}
