package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfSteuerobjektResult_02_02 complex type: a sequence of SteuerobjektResult_02_02 elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfSteuerobjektResult_02_02", propOrder = {
    "steuerobjektResult0202"
})
public class ArrayOfSteuerobjektResult0202 {

    // Null entries are allowed and written as nil SteuerobjektResult_02_02 elements.
    @XmlElement(name = "SteuerobjektResult_02_02", nillable = true)
    protected List<SteuerobjektResult0202> steuerobjektResult0202;

    /**
     * Gets the value of the steuerobjektResult0202 property: the live list, not a snapshot.
     */
    public List<SteuerobjektResult0202> getSteuerobjektResult0202() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (steuerobjektResult0202 == null) {
            // ArrayList keeps insertion order, which sets the order the elements are written in,
            // and accepts the null entries that become nil elements.
            steuerobjektResult0202 = new ArrayList<SteuerobjektResult0202>();
        }
        // There is no setter, so items are added or removed only through this returned field.
        return this.steuerobjektResult0202;
    }

}
