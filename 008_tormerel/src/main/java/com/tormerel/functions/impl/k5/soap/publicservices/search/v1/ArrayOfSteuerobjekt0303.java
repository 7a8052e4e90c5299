package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfSteuerobjekt_03_03 complex type: a sequence of Steuerobjekt_03_03 elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfSteuerobjekt_03_03", propOrder = {
    "steuerobjekt0303"
})
public class ArrayOfSteuerobjekt0303 {

    // Null entries are allowed and written as nil Steuerobjekt_03_03 elements.
    @XmlElement(name = "Steuerobjekt_03_03", nillable = true)
    protected List<Steuerobjekt0303> steuerobjekt0303;

    /**
     * Gets the value of the steuerobjekt0303 property: the live list, not a snapshot.
     */
    public List<Steuerobjekt0303> getSteuerobjekt0303() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (steuerobjekt0303 == null) {
            // ArrayList keeps insertion order, which sets the order the elements are written in,
            // and accepts the null entries that become nil elements.
            steuerobjekt0303 = new ArrayList<Steuerobjekt0303>();
        }
        // There is no setter, so items are added through this returned field.
        return this.steuerobjekt0303;
    }

}
