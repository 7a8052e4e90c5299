package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfSteuerobjektResult_03_01 complex type: a sequence of SteuerobjektResult_03_01 elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfSteuerobjektResult_03_01", propOrder = {
    "steuerobjektResult0301"
})
public class ArrayOfSteuerobjektResult0301 {

    // Null entries are allowed and written as nil SteuerobjektResult_03_01 elements.
    @XmlElement(name = "SteuerobjektResult_03_01", nillable = true)
    protected List<SteuerobjektResult0301> steuerobjektResult0301;

    /**
     * Gets the value of the steuerobjektResult0301 property: the live list, not a snapshot.
     */
    public List<SteuerobjektResult0301> getSteuerobjektResult0301() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (steuerobjektResult0301 == null) {
            // ArrayList keeps insertion order, which sets the order the elements are written in,
            // and accepts the null entries that become nil elements.
            steuerobjektResult0301 = new ArrayList<SteuerobjektResult0301>();
        }
        // There is no setter, so items are added or removed only through this returned field.
        return this.steuerobjektResult0301;
    }

}
