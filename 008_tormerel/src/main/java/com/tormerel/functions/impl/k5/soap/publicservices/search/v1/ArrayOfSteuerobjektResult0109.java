package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfSteuerobjektResult_01_09 complex type: a sequence of SteuerobjektResult_01_09 elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfSteuerobjektResult_01_09", propOrder = {
    "steuerobjektResult0109"
})
public class ArrayOfSteuerobjektResult0109 {

    // Null entries are allowed and written as nil SteuerobjektResult_01_09 elements.
    @XmlElement(name = "SteuerobjektResult_01_09", nillable = true)
    protected List<SteuerobjektResult0109> steuerobjektResult0109;

    /**
     * Gets the value of the steuerobjektResult0109 property: the live list, not a snapshot.
     */
    public List<SteuerobjektResult0109> getSteuerobjektResult0109() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (steuerobjektResult0109 == null) {
            // ArrayList keeps insertion order, which sets the order the elements are written in,
            // and accepts the null entries that become nil elements.
            steuerobjektResult0109 = new ArrayList<SteuerobjektResult0109>();
        }
        // There is no setter, so items are added or removed only through this returned field.
        return this.steuerobjektResult0109;
    }

}
