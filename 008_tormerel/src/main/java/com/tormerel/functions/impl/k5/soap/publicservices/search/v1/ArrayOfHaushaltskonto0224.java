package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfHaushaltskonto_02_24 complex type: a sequence of Haushaltskonto_02_24 elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfHaushaltskonto_02_24", propOrder = {
    "haushaltskonto0224"
})
public class ArrayOfHaushaltskonto0224 {

    // Null entries are allowed and written as nil Haushaltskonto_02_24 elements.
    @XmlElement(name = "Haushaltskonto_02_24", nillable = true)
    protected List<Haushaltskonto0224> haushaltskonto0224;

    /**
     * Gets the value of the haushaltskonto0224 property: the live list, not a snapshot.
     */
    public List<Haushaltskonto0224> getHaushaltskonto0224() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (haushaltskonto0224 == null) {
            // Kept in the field rather than returned fresh, so entries callers add are marshalled
            // with this object. The class has no setter, so this list is the only way to fill it.
            haushaltskonto0224 = new ArrayList<Haushaltskonto0224>();
        }
        return this.haushaltskonto0224;
    }

}
