package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfSteuerobjektResult_02_21 complex type: a sequence of SteuerobjektResult_02_21 elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfSteuerobjektResult_02_21", propOrder = {
    "steuerobjektResult0221"
})
public class ArrayOfSteuerobjektResult0221 {

    // Null entries are allowed and written as nil SteuerobjektResult_02_21 elements.
    @XmlElement(name = "SteuerobjektResult_02_21", nillable = true)
    protected List<SteuerobjektResult0221> steuerobjektResult0221;

    /**
     * Gets the value of the steuerobjektResult0221 property: the live list, not a snapshot.
     */
    public List<SteuerobjektResult0221> getSteuerobjektResult0221() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (steuerobjektResult0221 == null) {
            // ArrayList keeps insertion order, which sets the order the elements are written in,
            // and accepts the null entries that become nil elements.
            steuerobjektResult0221 = new ArrayList<SteuerobjektResult0221>();
        }
        // There is no setter, so items are added or removed only through this returned field.
        return this.steuerobjektResult0221;
    }

}
