package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfHaushaltskonto_02_03 complex type: a sequence of Haushaltskonto_02_03 elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfHaushaltskonto_02_03", propOrder = {
    "haushaltskonto0203"
})
public class ArrayOfHaushaltskonto0203 {

    // Null entries are allowed and written as nil Haushaltskonto_02_03 elements.
    @XmlElement(name = "Haushaltskonto_02_03", nillable = true)
    protected List<Haushaltskonto0203> haushaltskonto0203;

    /**
     * Gets the value of the haushaltskonto0203 property: the live list, not a snapshot.
     */
    public List<Haushaltskonto0203> getHaushaltskonto0203() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (haushaltskonto0203 == null) {
            // Kept in the field rather than returned fresh, so entries callers add are marshalled
            // with this object. The class has no setter, so this list is the only way to fill it.
            haushaltskonto0203 = new ArrayList<Haushaltskonto0203>();
        }
        return this.haushaltskonto0203;
    }

}
