package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfSteuerobjektResult_01_12 complex type: a sequence of SteuerobjektResult_01_12 elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfSteuerobjektResult_01_12", propOrder = {
    "steuerobjektResult0112"
})
public class ArrayOfSteuerobjektResult0112 {

    // Null entries are allowed and written as nil SteuerobjektResult_01_12 elements.
    @XmlElement(name = "SteuerobjektResult_01_12", nillable = true)
    protected List<SteuerobjektResult0112> steuerobjektResult0112;

    /**
     * Gets the value of the steuerobjektResult0112 property: the live list, not a snapshot.
     */
    public List<SteuerobjektResult0112> getSteuerobjektResult0112() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (steuerobjektResult0112 == null) {
            // ArrayList keeps insertion order, which sets the order the elements are written in,
            // and accepts the null entries that become nil elements.
            steuerobjektResult0112 = new ArrayList<SteuerobjektResult0112>();
        }
        // There is no setter, so items are added or removed only through this returned field.
        return this.steuerobjektResult0112;
    }

}
