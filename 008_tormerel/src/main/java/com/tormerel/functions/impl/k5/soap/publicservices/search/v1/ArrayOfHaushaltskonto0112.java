package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfHaushaltskonto_01_12 complex type: a sequence of Haushaltskonto_01_12 elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfHaushaltskonto_01_12", propOrder = {
    "haushaltskonto0112"
})
public class ArrayOfHaushaltskonto0112 {

    // Null entries are allowed and written as nil Haushaltskonto_01_12 elements.
    @XmlElement(name = "Haushaltskonto_01_12", nillable = true)
    protected List<Haushaltskonto0112> haushaltskonto0112;

    /**
     * Gets the value of the haushaltskonto0112 property: the live list, not a snapshot.
     */
    public List<Haushaltskonto0112> getHaushaltskonto0112() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (haushaltskonto0112 == null) {
            // Kept in the field rather than returned fresh, so entries callers add are marshalled
            // with this object. The class has no setter, so this list is the only way to fill it.
            haushaltskonto0112 = new ArrayList<Haushaltskonto0112>();
        }
        return this.haushaltskonto0112;
    }

}
