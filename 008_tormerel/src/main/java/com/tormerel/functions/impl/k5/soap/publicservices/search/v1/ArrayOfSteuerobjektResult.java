package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfSteuerobjektResult complex type: a sequence of SteuerobjektResult elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfSteuerobjektResult", propOrder = {
    "steuerobjektResult"
})
public class ArrayOfSteuerobjektResult {

    // Null entries are allowed and written as nil SteuerobjektResult elements.
    @XmlElement(name = "SteuerobjektResult", nillable = true)
    protected List<SteuerobjektResult> steuerobjektResult;

    /**
     * Gets the value of the steuerobjektResult property: the live list, not a snapshot.
     */
    public List<SteuerobjektResult> getSteuerobjektResult() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (steuerobjektResult == null) {
            // ArrayList keeps insertion order, which sets the order the elements are written in,
            // and accepts the null entries that become nil elements.
            steuerobjektResult = new ArrayList<SteuerobjektResult>();
        }
        // There is no setter, so items are added through this returned field.
        return this.steuerobjektResult;
    }

}
