package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfHaushaltBestellung_01_12 complex type: a sequence of HaushaltBestellung_01_12 elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfHaushaltBestellung_01_12", propOrder = {
    "haushaltBestellung0112"
})
public class ArrayOfHaushaltBestellung0112 {

    // Null entries are allowed and written as nil HaushaltBestellung_01_12 elements.
    @XmlElement(name = "HaushaltBestellung_01_12", nillable = true)
    protected List<HaushaltBestellung0112> haushaltBestellung0112;

    /**
     * Gets the value of the haushaltBestellung0112 property: the live list, not a snapshot.
     */
    public List<HaushaltBestellung0112> getHaushaltBestellung0112() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (haushaltBestellung0112 == null) {
            // Kept in the field rather than returned fresh, so entries callers add are marshalled
            // with this object. The class has no setter, so this list is the only way to fill it.
            haushaltBestellung0112 = new ArrayList<HaushaltBestellung0112>();
        }
        return this.haushaltBestellung0112;
    }

}
