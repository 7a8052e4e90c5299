package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfHaushaltsKonto complex type: a sequence of HaushaltsKonto elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfHaushaltsKonto", propOrder = {
    "haushaltsKonto"
})
public class ArrayOfHaushaltsKonto {

    // Null entries are allowed and written as nil HaushaltsKonto elements.
    @XmlElement(name = "HaushaltsKonto", nillable = true)
    protected List<HaushaltsKonto> haushaltsKonto;

    /**
     * Gets the value of the haushaltsKonto property: the live list, not a snapshot.
     */
    public List<HaushaltsKonto> getHaushaltsKonto() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (haushaltsKonto == null) {
            // Kept in the field rather than returned fresh, so entries callers add are marshalled.
            // The class has no setter, so this list is the only way to fill it.
            haushaltsKonto = new ArrayList<HaushaltsKonto>();
        }
        return this.haushaltsKonto;
    }

}
