package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfHaushaltskonto_02_05 complex type: a sequence of Haushaltskonto_02_05 elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfHaushaltskonto_02_05", propOrder = {
    "haushaltskonto0205"
})
public class ArrayOfHaushaltskonto0205 {

    // Null entries are allowed and written as nil Haushaltskonto_02_05 elements.
    @XmlElement(name = "Haushaltskonto_02_05", nillable = true)
    protected List<Haushaltskonto0205> haushaltskonto0205;

    /**
     * Gets the value of the haushaltskonto0205 property: the live list, not a snapshot.
     */
    public List<Haushaltskonto0205> getHaushaltskonto0205() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (haushaltskonto0205 == null) {
            // Kept in the field rather than returned fresh, so entries callers add are marshalled
            // with this object. The class has no setter, so this list is the only way to fill it.
            haushaltskonto0205 = new ArrayList<Haushaltskonto0205>();
        }
        return this.haushaltskonto0205;
    }

}
