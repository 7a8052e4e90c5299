package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfSteuerobjektResult_03_04 complex type: a sequence of SteuerobjektResult_03_04 elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfSteuerobjektResult_03_04", propOrder = {
    "steuerobjektResult0304"
})
public class ArrayOfSteuerobjektResult0304 {

    // Null entries are allowed and written as nil SteuerobjektResult_03_04 elements.
    @XmlElement(name = "SteuerobjektResult_03_04", nillable = true)
    protected List<SteuerobjektResult0304> steuerobjektResult0304;

    /**
     * Gets the value of the steuerobjektResult0304 property: the live list, not a snapshot.
     */
    public List<SteuerobjektResult0304> getSteuerobjektResult0304() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (steuerobjektResult0304 == null) {
            // ArrayList keeps insertion order, which sets the order the elements are written in,
            // and accepts the null entries that become nil elements.
            steuerobjektResult0304 = new ArrayList<SteuerobjektResult0304>();
        }
        // There is no setter, so items are added or removed only through this returned field.
        return this.steuerobjektResult0304;
    }

}
